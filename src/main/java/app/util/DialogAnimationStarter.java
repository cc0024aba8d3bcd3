/*
 * Runnable that starts a LoadingDialog's frame animation through its package-private
 * frameAnimation field.
 */
package app.util;

class DialogAnimationStarter implements Runnable{

    final LoadingDialog dialog;
    DialogAnimationStarter(LoadingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.frameAnimation.start();
    }
}
