/*
 * Injection entry point; the details fragment's component is cast to this type before it is
 * injected.
 */
package app.callerid.jobs;

import biz.obretia.fenvelor.ui.fragment.callerid.CallerIDDetails;

public interface CallerIDDetailsInjector {
   void injectCallerIDDetails(CallerIDDetails callerIDDetails);
}
