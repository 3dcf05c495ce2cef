/*
 * ViewModel that creates one PexelVideoRepo along with itself and keeps it for its lifetime.
 */
package viewmodel;

import androidx.lifecycle.ViewModel;

import pexels.repo.PexelVideoRepo;

public final class AddCategoriesVideosViewModel extends ViewModel {


    public final PexelVideoRepo store = new PexelVideoRepo();

}
