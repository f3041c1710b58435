/*
 * Proxy that asks a remote binder for an overlay binder in one transaction, sending the interface
 * token and the listener's binder, or null when there is no listener.
 */
package com.meldelix.matching;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class AdOverlayCreatorProxy implements AdOverlayCreator
{
	private IBinder binder;
	
	AdOverlayCreatorProxy(IBinder binder)
	{
		this.binder = binder;
	}

	@Override
	public IBinder createAdOverlay(AdOverlayListener listener) throws RemoteException
	{
		 Parcel parcel1 = Parcel.obtain();
	     Parcel parcel2 = Parcel.obtain();
	     
	     try
	     {
	    	 parcel1.writeInterfaceToken("com.google.android.gms.ads.internal.overlay.client.IAdOverlayCreator");
	    	 IBinder iBinder;
	    	 if(listener != null)
	    		 iBinder = listener.asBinder();
	    	 else
	    		 iBinder = null;
	    	 
	    	 parcel1.writeStrongBinder(iBinder);
	    	 
	    	 // Flags 0 make this a blocking call, and readException rethrows any exception the
	    	 // remote side wrote before the result binder is read.
	    	 binder.transact(1, parcel1, parcel2, 0);
	    	 parcel2.readException();
	    	 return parcel2.readStrongBinder();
	     }
	     finally
	     {
	    	 // Both parcels are recycled even when transact or readException throws.
	    	 parcel2.recycle();
	    	 parcel1.recycle();
	     }
	}

	@Override
	public IBinder asBinder() 
	{
		return binder;
	}
}
