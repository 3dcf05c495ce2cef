package biz.obretia.fenvelor.viewmodel;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.b0_2;

import biz.obretia.fenvelor.data.response.UserData;
import biz.obretia.fenvelor.data.response.notification.Notification;

import java.util.List;

import app.prefs.DataManager;

import repository.UserRepository;

import uj.b_2;

public final class UserViewModel extends ViewModel {

    public final UserRepository repository;

    public final DataManager dataManager;

    public int page;
    public final b_2<UserData> userData;
    public final b_2<String> text;
    public final b0_2<List<Notification>> notifications;

    /**
     * Instantiates a new User view model.
     *
     * @param repository  the repository
     * @param dataManager the data manager
     */
    public UserViewModel(UserRepository repository, DataManager dataManager) {
        super();
        Intrinsics.checkNotNullParameter(repository, "repository");
        Intrinsics.checkNotNullParameter(dataManager, "dataManager");
        this.repository = repository;
        this.dataManager = dataManager;
        page = 1;
        userData = dataManager.userData;
        text = dataManager.text;
        notifications = new b0_2<>();
    }
}
