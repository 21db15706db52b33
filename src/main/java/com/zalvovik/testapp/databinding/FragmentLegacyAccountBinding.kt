package com.zalvovik.testapp.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import app.auth.ui.DelegatingAuthViewModel
import com.google.android.material.appbar.MaterialToolbar
import com.zalvovik.testapp.R

/**
 * The views of fragment_legacy_account: the toolbar, one sign-in button per provider and the
 * account, version and debug texts. The fragment sets the views itself; [viewModel] and
 * [lifecycleOwner] are only kept.
 */
class FragmentLegacyAccountBinding(
    val root: View,
    val toolbar: MaterialToolbar,
    val button1: Button,
    val button2: Button,
    val button3: Button,
    val button4: Button,
    val button5: Button,
    val text1: TextView,
    val text3: TextView,
    val text4: TextView,
) {
    var viewModel: DelegatingAuthViewModel? = null
    var lifecycleOwner: LifecycleOwner? = null

    companion object {
        fun inflate(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean): FragmentLegacyAccountBinding {
            val root = inflater.inflate(R.layout.fragment_legacy_account, container, attachToParent)
            return FragmentLegacyAccountBinding(
                root, root.findViewById<View>(R.id.toolbar) as MaterialToolbar,
                root.findViewById<View>(R.id.button1) as Button, root.findViewById<View>(R.id.button2) as Button,
                root.findViewById<View>(R.id.button3) as Button, root.findViewById<View>(R.id.button4) as Button,
                root.findViewById<View>(R.id.button5) as Button, root.findViewById<View>(R.id.text1) as TextView,
                root.findViewById<View>(R.id.text3) as TextView, root.findViewById<View>(R.id.text4) as TextView,
            )
        }
    }
}
