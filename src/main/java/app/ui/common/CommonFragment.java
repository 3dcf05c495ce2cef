package app.ui.common;

import androidx.viewbinding.ViewBinding;

import prefs.ThemeSettings;

/**
 * Binding fragment that gets the app settings injected by the fragment component
 * (CommonComponent.injectCommonFragment), when HiltBaseFragment attaches it.
 */
public abstract class CommonFragment<VB extends ViewBinding> extends HiltBaseFragment<VB> {

    public ThemeSettings settings;
}
