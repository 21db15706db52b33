/*
 * Three fragment bases share one pattern: a lazily created FragmentComponentManager yields the
 * component, and the first onAttach casts it to ServiceComponent and injects the fragment. The
 * injected flag keeps a fragment that detaches and reattaches from being injected a second time.
 * The plain and preference bases route view-model creation through the Hilt fragment factory,
 * which wraps the framework default. The dialog base does not override the factory, so its view
 * models come from Fragment's own default.
 */
package app.di

import android.content.Context
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceFragmentCompat
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/**
 * What Hilt generates as the base of an @AndroidEntryPoint fragment: its component comes from the
 * host activity's, it is injected on first attach and creates its view models through the Hilt
 * factory.
 */
abstract class HiltFragment : Fragment(), GeneratedComponentManager<Any> {

    /**
     * Created on first access, which is normally the generatedComponent() call in the first
     * onAttach.
     */
    private val componentManager by lazy { FragmentComponentManager(this) }

    private var injected = false

    override fun onAttach(context: Context) {
        // super.onAttach runs first so the fragment is attached to its host before its component
        // is looked up from the activity's.
        super.onAttach(context)
        if (!injected) {
            injected = true
            (generatedComponent() as ServiceComponent).inject(this)
        }
    }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    /**
     * View models Hilt knows are built from the component; any other falls back to the wrapped
     * default factory.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)
}

/**
 * The same base for an @AndroidEntryPoint preference screen.
 */
abstract class HiltPreferenceFragment : PreferenceFragmentCompat(), GeneratedComponentManager<Any> {

    private val componentManager by lazy { FragmentComponentManager(this) }

    private var injected = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!injected) {
            injected = true
            (generatedComponent() as ServiceComponent).inject(this)
        }
    }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)
}

/**
 * The same base for an @AndroidEntryPoint dialog.
 */
abstract class HiltDialogFragment : DialogFragment(), GeneratedComponentManager<Any> {

    private val componentManager by lazy { FragmentComponentManager(this) }

    private var injected = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!injected) {
            injected = true
            (generatedComponent() as ServiceComponent).inject(this)
        }
    }

    override fun generatedComponent(): Any = componentManager.generatedComponent()
}
