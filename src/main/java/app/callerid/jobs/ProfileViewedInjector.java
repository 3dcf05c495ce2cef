/*
 * Injection entry point; the profile fragment's component is cast to this type before injection.
 */
package app.callerid.jobs;

import biz.obretia.fenvelor.ui.fragment.callerid.ProfileViewed;

public interface ProfileViewedInjector {
   void injectProfileViewed(ProfileViewed profileViewed);
}
