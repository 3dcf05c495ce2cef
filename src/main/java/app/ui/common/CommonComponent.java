package app.ui.common;

/**
 * HiltBaseFragment casts its fragment component to this type to inject CommonFragment.
 */
public interface CommonComponent {
    void injectCommonFragment(CommonFragment commonFragment);
}
