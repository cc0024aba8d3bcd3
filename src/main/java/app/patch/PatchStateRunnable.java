/*
 * Main-thread update after a verified patch download. It records the patched-so path and its MD5
 * in the old or new slot of the manager's PatchState, then saves the state and reloads it from
 * disk.
 */
package app.patch;

import app.util.PatchFileUtils;

class PatchStateRunnable implements Runnable {
	PatchStateRunnable(final PatchDownloadListener patchDownloadListener,
			String path) {
		this.owner = patchDownloadListener;
		this.path = path;
	}

	final PatchDownloadListener owner;
	final String path;

	@Override
	public void run() {
		if (owner.isOldSo) {
			owner.owner.patchState.oldSoFile = PatchFileUtils
					.getPatchedSoPath(path);
			owner.owner.patchState.oldSoMd5 = owner.path;
		} else {
			owner.owner.patchState.newSoFile = PatchFileUtils
					.getPatchedSoPath(path);
			owner.owner.patchState.newSoMd5 = owner.path;
		}

		owner.owner.patchState.save();
		owner.owner.patchState.load();
	}
}
