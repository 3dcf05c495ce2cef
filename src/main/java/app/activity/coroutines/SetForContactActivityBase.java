/*
 * Base for SetForContact that registers a context-available listener in its constructor, so inject
 * runs when the context appears. The injected flag is set first, which makes injection run at most
 * once.
 */
package app.activity.coroutines;

import app.ui.BaseActivity;

import biz.obretia.fenvelor.ui.activities.configure.SetForContact;

public abstract class SetForContactActivityBase extends BaseActivity {
   public boolean injected = false;

   public SetForContactActivityBase() {
       this.addOnContextAvailableListener(new SetForContactContextListener(SetForContactActivityBase.this));
   }

   @Override
   public void inject() {
        if (!this.injected) {
            this.injected = true;
            ((ContactActionListener)this.generatedComponent()).handleContact((SetForContact)SetForContactActivityBase.this);
        }
   }
    
}
