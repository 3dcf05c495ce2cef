/*
 * Callback interface that receives a search fragment to bind against.
 */
package app.ui;

public interface FragmentCallback {
    public void bind(BaseSearchFragment fragment);
}
