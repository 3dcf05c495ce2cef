package biz.obretia.fenvelor.viewmodel;

import androidx.activity.j_2;
import androidx.lifecycle.ViewModel;

import b0.a_2;

import biz.obretia.fenvelor.data.othermodel.callerid.ObretiaCallerInfo;

import callerinfo.CallerInfoCoroutine;

import kotlin.jvm.internal.Intrinsics;

import repository.CallerIdRepository;

import eventloop.i1_2;
import eventloop.q0_2;

import yi.n_2;

public final class CallerIdViewModel extends ViewModel {
    public final CallerIdRepository callerIdRepository;

    public CallerIdViewModel(CallerIdRepository callerIDRepo) {
        Intrinsics.checkNotNullParameter(callerIDRepo, "callerIDRepo");
        this.callerIdRepository = callerIDRepo;
    }

    // Launches the caller info work in the view model's coroutine scope
    public final Object submitCallerInfo(ObretiaCallerInfo obretiaCallerInfo) {
        i1_2 job = a_2.b(j_2.f(this), q0_2.b, 0, new CallerInfoCoroutine(this, obretiaCallerInfo, null), 2, null);
        if (job == bj.a_2.COROUTINE_SUSPENDED) {
            return job;
        }
        return n_2.a;
    }
}
