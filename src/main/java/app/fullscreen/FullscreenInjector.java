package app.fullscreen;

import biz.obretia.fenvelor.ui.activities.fullscreenviewers.FullscreenObretia;

/**
 * Supplies the dependencies of a FullscreenObretia through injectInto().
 */
public interface FullscreenInjector {
    void injectInto(FullscreenObretia fullscreenObretia);
}
