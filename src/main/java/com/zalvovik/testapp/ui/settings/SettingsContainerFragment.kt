/*
 * Hosts the settings area's app bar and ties its collapsing toolbar to navigation, so the title
 * and Up button follow the current destination.
 */
package com.zalvovik.testapp.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import com.zalvovik.testapp.R
import app.login.AppBarBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SettingsContainerFragment : Fragment() {

    lateinit var viewDataBinding: AppBarBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root itself.
        viewDataBinding = AppBarBinding.inflate(inflater, container, false)
        return viewDataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // On these destinations the toolbar shows no Up arrow; on any other destination it shows
        // one.
        val topLevels = setOf(R.id.settingsFragment, R.id.featureAboutFragment, R.id.accountFragment)
        NavigationUI.setupWithNavController(
            viewDataBinding.collapsingToolbar,
            viewDataBinding.toolbar,
            findNavController(),
            AppBarConfiguration(topLevels)
        )

    }

}
