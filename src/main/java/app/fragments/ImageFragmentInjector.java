package app.fragments;

public interface ImageFragmentInjector {
    /**
     * The fragment's generated component is cast to this interface in injectFragment.
     */
    void injectImageFragment(ImageFragment imageFragment);
}
