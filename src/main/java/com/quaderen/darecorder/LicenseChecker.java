package com.quaderen.darecorder;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.RemoteException;

import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.X509EncodedKeySpec;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Queue;
import java.util.Set;

/**
 * Asks Google Play's licensing service about this app. Each check gets a LicenseValidator; the
 * answer is verified on the handler's thread and reported to the check's StatusListener.
 */
class LicenseChecker implements ServiceConnection {

	/** Background thread on which answers and timeouts are handled. */
	final Handler handler;
	/** Checks sent to the service and not yet finished. */
	final Set<LicenseValidator> pending = new HashSet<LicenseValidator>();
	/** The RSA key answers must be signed with; NO_KEY if the given key is unusable. */
	PublicKey validationLevel;

	/** Stands for an unusable key: the validator refuses every signed answer with it. */
	private static final PublicKey NO_KEY = new UnusablePublicKey();

	private final Context context;
	private final RecorderCallback policy;
	private final String packageName;
	private final String versionCode;
	private final SecureRandom random = new SecureRandom();
	private final Queue<LicenseValidator> queue = new LinkedList<LicenseValidator>();
	private LicensingService service;

	/**
	 * An empty or bad key is kept as NO_KEY: the check still runs and the validator refuses it.
	 */
	LicenseChecker(Context context, RecorderCallback policy, String encodedPublicKey) {
		this.context = context;
		this.policy = policy;
		try {
			// A bad key never throws here. NO_KEY lets the check run and then fail.
			validationLevel = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64Util.decode(encodedPublicKey)));
		} catch (GeneralSecurityException e) {
			validationLevel = NO_KEY;
		} catch (RecorderException e) {
			validationLevel = NO_KEY;
		}
		packageName = context.getPackageName();
		// Stays empty if the lookup fails.
		String version = "";
		try {
			version = String.valueOf(context.getPackageManager().getPackageInfo(packageName, 0).versionCode);
		} catch (PackageManager.NameNotFoundException e) {
			// the app's own package is always found
		}
		versionCode = version;
		// Answers and timeouts run here, off the main thread. release() quits this thread.
		HandlerThread thread = new HandlerThread("background thread");
		thread.start();
		handler = new Handler(thread.getLooper());
	}

	/**
	 * Starts a check. A still valid earlier answer is reported at once; otherwise the service is
	 * bound (if it is not already) and asked.
	 */
	synchronized void a(StatusListener callback) {
		// A still valid earlier answer is reported with CODE_12577 without contacting the service.
		if (policy.isActive()) {
			callback.onStateChanged(RecorderCallback.CODE_12577);
			return;
		}
		// Each check gets a new number from SecureRandom.
		LicenseValidator validator = new LicenseValidator(policy, new DefaultCodeProvider(), callback, random.nextInt(), packageName, versionCode);
		if (service == null) {
			try {
				// Implicit service intents are refused from Android 5. The package makes the
				// intent explicit and limits it to that app.
				Intent intent = new Intent("com.android.vending.licensing.ILicensingService").setPackage("com.android.vending");
				// Queued until onServiceConnected runs it. A failed bind is reported as a retry
				// answer.
				if (context.bindService(intent, this, Context.BIND_AUTO_CREATE)) {
					queue.offer(validator);
				} else {
					dropValidator(validator);
				}
			} catch (SecurityException e) {
				// A SecurityException is reported through onError, not as a retry.
				callback.onError(StatusListener.CODE_2422);
			}
		} else {
			// Already bound, so the check is asked at once.
			queue.offer(validator);
			runChecks();
		}
	}

	/**
	 * Only called with the lock held. It drains the whole queue.
	 */
	private void runChecks() {
		LicenseValidator validator;
		while ((validator = queue.poll()) != null) {
			LicenseResultHandler listener = new LicenseResultHandler(this, validator);
			// Added before asking: a service in this process answers before checkLicense returns.
			pending.add(validator);
			try {
				service.checkLicense(validator.getAppId(), validator.getExpectedDevice(), listener);
			} catch (RemoteException e) {
				// A failed call cancels the timeout and removes the check before it is reported as
				// a retry.
				listener.cancelTimeout();
				pending.remove(validator);
				dropValidator(validator);
			}
		}
	}

	/**
	 * No answer (service not reachable or timed out): reported as a retry answer.
	 */
	synchronized void dropValidator(LicenseValidator validator) {
		// The policy hears first, so isActive already reflects this retry answer when the callback
		// is chosen.
		policy.onEvent(RecorderCallback.CODE_33091, null);
		if (policy.isActive()) {
			validator.getListener().onStateChanged(RecorderCallback.CODE_33091);
		} else {
			validator.getListener().onProgress(RecorderCallback.CODE_33091);
		}
	}

	/**
	 * Ends a check; the service is unbound once no check is pending.
	 */
	static void finishValidation(LicenseChecker checker, LicenseValidator validator) {
		// Static but locking the checker, so removing and unbinding happen as one step.
		synchronized (checker) {
			checker.pending.remove(validator);
			if (checker.pending.isEmpty()) {
				checker.unbind();
			}
		}
	}

	private void unbind() {
		if (service != null) {
			try {
				// Throws IllegalArgumentException when the binding is already gone.
				context.unbindService(this);
			} catch (IllegalArgumentException e) {
				// already unbound
			}
			// Cleared so that the next check binds again.
			service = null;
		}
	}

	public synchronized void onServiceConnected(ComponentName name, IBinder binder) {
		// Checks queued while binding run now.
		service = LicensingServiceStub.asInterface(binder);
		runChecks();
	}

	public synchronized void onServiceDisconnected(ComponentName name) {
		// Checks already sent are not sent again. The next call to a binds anew.
		service = null;
	}

	/**
	 * Unbinds and stops the background thread.
	 */
	synchronized void release() {
		unbind();
		// After quit the handler runs nothing more, so this checker must not be used again.
		handler.getLooper().quit();
	}

}
