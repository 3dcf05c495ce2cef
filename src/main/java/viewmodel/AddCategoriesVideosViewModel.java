package viewmodel;

import androidx.lifecycle.o0_2;

import pexels.repo.PexelVideoRepo;

public final class AddCategoriesVideosViewModel extends o0_2 {


    /**
     * Each view model instance creates and owns its own repository.
     */
    public final PexelVideoRepo store = new PexelVideoRepo();

}
