/*
 * Holds a user repository and a preferences data manager. It exposes the stored user data and
 * token as flows, which are taken from the data manager once when the view model is built, plus a
 * page counter and a holder for the notification list.
 */
package biz.obretia.fenvelor.viewmodel;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import biz.obretia.fenvelor.data.response.UserData;
import biz.obretia.fenvelor.data.response.notification.Notification;

import java.util.List;

import app.prefs.DataManager;

import repository.UserRepo;

import kotlinx.coroutines.flow.Flow;

public final class UserViewModel extends ViewModel {

    public final UserRepo repository;

    public final DataManager dataManager;

    /**
     * Starts at 1, so the first page requested is page 1, not 0.
     */
    public int page;
    public final Flow<UserData> userData;
    public final Flow<String> text;
    public final MutableLiveData<List<Notification>> notifications;

    /**
     * Instantiates a new User view model.
     *
     * @param repository  the repository
     * @param dataManager the data manager
     */
    public UserViewModel(UserRepo repository, DataManager dataManager) {
        super();
        Intrinsics.checkNotNullParameter(repository, "repository");
        Intrinsics.checkNotNullParameter(dataManager, "dataManager");
        this.repository = repository;
        this.dataManager = dataManager;
        page = 1;
        userData = dataManager.getUserData();
        // This holds the token flow. Collectors see the token's current and later values as the
        // data manager emits them.
        text = dataManager.getToken();
        // Starts with no value, so observers receive nothing until a list is set or posted.
        notifications = new MutableLiveData<>();
    }
}
