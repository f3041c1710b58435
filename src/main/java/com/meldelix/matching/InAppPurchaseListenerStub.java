/*
 * Binder base class for the in-app purchase listener: incoming transaction 1 is unpacked into an
 * AdOverlayResultCallback and passed to the subclass's onPurchaseRequested, while asInterface
 * turns any binder into a usable listener.
 */
package com.meldelix.matching;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class InAppPurchaseListenerStub extends Binder
    implements InAppPurchaseListenerInterface
{

    public InAppPurchaseListenerStub()
    {
        // Registering this object under the descriptor lets queryLocalInterface in asInterface
        // return it directly within the same process.
        attachInterface(this, "com.google.android.gms.ads.internal.purchase.client.IInAppPurchaseListener");
    }

    /**
     * Returns null for a null binder, the local object when it implements the interface, and
     * otherwise a proxy.
     */
    public static InAppPurchaseListenerInterface asInterface(IBinder ibinder)
    {
    	InAppPurchaseListenerInterface inapppurchaselistener;
        if(ibinder == null)
        	inapppurchaselistener = null;
        else
        {
            IInterface iinterface = ibinder.queryLocalInterface("com.google.android.gms.ads.internal.purchase.client.IInAppPurchaseListener");
            if(iinterface == null || !(iinterface instanceof InAppPurchaseListenerInterface))
            	inapppurchaselistener = new InAppPurchaseListenerProxy(ibinder);
            else            
            	inapppurchaselistener = (InAppPurchaseListenerInterface)iinterface;
        }
        return inapppurchaselistener;
    }

    @Override
    public IBinder asBinder()
    {
        return this;
    }

    @Override
    public boolean onTransact(int what, Parcel data, Parcel reply, int flags)
        throws RemoteException
    {
    	switch(what)
        {
        case 1:
	    {
	        // enforceInterface makes the call fail when the caller wrote a different interface
	        // token.
	        data.enforceInterface("com.google.android.gms.ads.internal.purchase.client.IInAppPurchaseListener");
	        onPurchaseRequested(InAppPurchaseListenerHelper.asCallback(data.readStrongBinder()));
	        reply.writeNoException();
	        
	        return true;
	    }
    	// Replies with the descriptor string so that a caller can ask which interface this binder
    	// serves.
    	case 1598968902:
    	{
            reply.writeString("com.google.android.gms.ads.internal.purchase.client.IInAppPurchaseListener");
            return true;
        }
        }
    	
    	// Unknown codes fall back to Binder's default handling.
    	return super.onTransact(what, data, reply, flags);
    }
}
