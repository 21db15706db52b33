package app.ui.content

import com.zalvovik.testapp.ui.account.settings.AccountFragment

/**
 * Picks one of three lookups on the fragment's activity by argCase; any value other than 0 or 1 falls
 * through to the default factory.
 */
class AccountSettingsLambda(val fragment: AccountFragment, val argCase: Int) : Function0<Any?> {

  override fun invoke(): Any? {
    return when (argCase) {
      0 -> fragment.requireActivity().viewModelStore
      1 -> fragment.requireActivity().defaultViewModelCreationExtras
      /* case 2 */ else -> fragment.requireActivity().defaultViewModelProviderFactory
    }
  }
}
