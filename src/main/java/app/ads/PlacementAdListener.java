package app.ads;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;

public final class PlacementAdListener extends AdListener {

    public final String placement ;
    public final rj.j_2<NativeAd> continuation;

    public PlacementAdListener(String placement, rj.j_2<? super NativeAd> continuation){
        super();
        this.placement=placement;
        this.continuation = (rj.j_2<NativeAd>) continuation;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {

        String message = this.placement +" No data placement ad loading from sdk failed";

        rj.j_2 cancellableContinuation = this.continuation;
        if (cancellableContinuation.b()) {
            // A failed load resumes the waiter with a null ad instead of an exception, and the
            // LoadAdError is discarded.
            cancellableContinuation.resumeWith(null);
        }
    }

}
