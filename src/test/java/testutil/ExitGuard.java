package testutil;

import java.security.Permission;

/** Stops a System.exit that a run reaches (with an Error, which the code's catch (Exception) blocks let through), and tells its status (-1: no exit was reached). */
public class ExitGuard {

	static class ExitException extends Error {
		private static final long serialVersionUID = 1L;
		final int iStatus;

		ExitException(int iStatus) {
			this.iStatus = iStatus;
		}
	}

	@SuppressWarnings("removal")
	public static int run(Runnable runnable) {
		System.setSecurityManager(new SecurityManager() {
			// All other permissions pass, so the run behaves as normal.
			public void checkPermission(Permission permission) {
			}

			public void checkExit(int iStatus) {
				// An Error, so the run's catch (Exception) blocks do not swallow it.
				throw new ExitException(iStatus);
			}
		});
		try {
			runnable.run();
			return -1;
		} catch (ExitException e) {
			return e.iStatus;
		} finally {
			// Removed in finally, so exits work again after any outcome.
			System.setSecurityManager(null);
		}
	}
}
