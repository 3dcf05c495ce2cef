package app.data.dao;

import androidx.lifecycle.LiveData;

import biz.obretia.fenvelor.data.response.sync.Obretia;
import biz.obretia.fenvelor.data.response.sync.Userctunes;

import java.util.List;

import aj.d_2;
import yi.n_2;

/**
 * Writes return Object with a trailing parameter. Only observeUserObretia and
 * observeUserObretiaFiltered return LiveData, and both yield Obretia rather than Userctunes.
 */
public interface UserObretiaDao {
    Object insertUserObretia(List<Userctunes> list, d_2<? super n_2> continuation);

    /**
     * Kept separate from insertUserObretia, which takes the same list type.
     */
    Object replaceUserObretia(List<Userctunes> list, d_2<? super n_2> continuation);

    Object insertUserCtune(Userctunes userctunes, d_2<? super n_2> continuation);

    Object deleteUserCtuneById(String str, d_2<? super n_2> continuation);

    Object updateUserCtune(Userctunes userctunes, d_2<? super n_2> continuation);

    /**
     * Takes a String and an int, unlike updateUserCtune, which takes a whole Userctunes.
     */
    Object updateUserCtuneStatus(String str, int i, d_2<? super n_2> continuation);

    Object deleteAllUserObretia(d_2<? super n_2> continuation);

    Object getUserCtuneById(String str, d_2<? super Userctunes> continuation);

    Object getUserCtune(String str, d_2<? super Userctunes> continuation);

    Object deleteUserObretia(String str, d_2<? super n_2> continuation);

    LiveData<List<Obretia>> observeUserObretia(String str);

    LiveData<List<Obretia>> observeUserObretiaFiltered(String str, String str2);
}
