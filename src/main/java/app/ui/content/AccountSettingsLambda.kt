package app.ui.content

import com.zalvovik.testapp.ui.account.settings.AccountFragment

/**
 * Picks one of three calls on the fragment's U() by argCase; any value other than 0 or 1 falls
 * through to e().
 */
class AccountSettingsLambda(val fragment: AccountFragment, val argCase: Int) : Function0<Any?> {

  override fun invoke(): Any? {
    return when (argCase) {
      0 -> fragment.U().h()
      1 -> fragment.U().f()
      /* case 2 */ else -> fragment.U().e()
    }
  }
}
