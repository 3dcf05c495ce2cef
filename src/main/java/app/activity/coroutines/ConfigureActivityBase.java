package app.activity.coroutines;

import app.ui.BaseActivity;

import biz.obretia.fenvelor.ui.activities.configure.ConfigureObretia;

public abstract class ConfigureActivityBase extends BaseActivity{

   public boolean injected = false;

   public ConfigureActivityBase() {
        // Injection is deferred until a Context exists, since it cannot run safely inside the
        // constructor.
        this.addOnContextAvailableListener(new ConfigureContextListener(ConfigureActivityBase.this));
    }

   @Override
   public void inject() {
           // The flag is set before injecting, so injection runs at most once, and is not retried
           // if injectInto throws. The cast requires the subclass to be ConfigureObretia.
           if (!this.injected) {
               this.injected = true;
               ((ConfigureComponent)this.generatedComponent()).injectInto((ConfigureObretia)ConfigureActivityBase.this);
               return;
           }
       }
}
