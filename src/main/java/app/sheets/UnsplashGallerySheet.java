package app.sheets;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ui.fragments.PrimaryClickHandler;
import app.ui.fragments.SecondaryClickHandler;
import biz.obretia.fenvelor.R;

/**
 * Asks where category images come from: Unsplash or the device gallery. The click handlers
 * dismiss the sheet and pass the choice to {@link #listener}.
 */
public final class UnsplashGallerySheet extends BaseBottomSheet {

    public static final int DEFAULT_FLAG = 0;

    public abstract static class UnsplashAction {

        private UnsplashAction() {
        }

        /** Pick photos from Unsplash. */
        public static final class UnsplashPickAction extends UnsplashAction {
        }

        /** Not Unsplash: pick from the device gallery. */
        public static final class UnsplashCancelAction extends UnsplashAction {
        }
    }

    public interface UnsplashListener {
        void handleEvent(UnsplashAction event);
    }

    public UnsplashListener listener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.DialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bs_unsplash_gallery, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.pickFromUnsplash).setOnClickListener(new SecondaryClickHandler(this, 9));
        view.findViewById(R.id.pickFromGallery).setOnClickListener(new PrimaryClickHandler(this, 7));
    }
}
