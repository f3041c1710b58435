/*
 * Declares the hook through which the store fragment receives its dependencies.
 */
package com.meldelix.matching;

import com.meldelix.wfframework.ui.store.StoreFragment;

public interface StoreFragmentInjector extends Injector {

    void inject(StoreFragment storeFragment);

}
