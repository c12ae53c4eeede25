/* Stand-in for the vendor account service's AIDL interface (org.zx.AuthComp.IMyService): the members the app calls.
 * No such service runs here, so a binder that carries no local implementation answers as a signed-out account:
 * no user, no token, empty bundles. */
package org.zx.AuthComp;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IMyService extends IInterface {

	/** The signed-in user as JSON (with "uid"), "" when signed out. */
	String getUser() throws RemoteException;

	/** The session token, "" when signed out. */
	String getToken() throws RemoteException;

	/** The user's details as JSON, "" when signed out. */
	String getUserInfo() throws RemoteException;

	/** A bundle whose "intent" starts adding an account. */
	Bundle getAddAccountBundle() throws RemoteException;

	/** A bundle whose "intent" opens the account manager. */
	Bundle getAccountManagerBundle() throws RemoteException;

	abstract class Stub extends Binder implements IMyService {
		private static final String DESCRIPTOR = "org.zx.AuthComp.IMyService";

		public Stub() {
			attachInterface(this, DESCRIPTOR);
		}

		@Override
		public IBinder asBinder() {
			return this;
		}

		public static IMyService asInterface(IBinder obj) {
			if (obj == null) {
				return null;
			}
			IInterface local = obj.queryLocalInterface(DESCRIPTOR);
			if (local instanceof IMyService) {
				return (IMyService) local;
			}
			return new SignedOut(obj);
		}
	}

	/** The answer of a service that has no account signed in. */
	class SignedOut implements IMyService {
		private final IBinder mRemote;

		SignedOut(IBinder remote) {
			mRemote = remote;
		}

		@Override
		public IBinder asBinder() {
			return mRemote;
		}

		@Override
		public String getUser() {
			return "";
		}

		@Override
		public String getToken() {
			return "";
		}

		@Override
		public String getUserInfo() {
			return "";
		}

		@Override
		public Bundle getAddAccountBundle() {
			return new Bundle();
		}

		@Override
		public Bundle getAccountManagerBundle() {
			return new Bundle();
		}
	}
}
