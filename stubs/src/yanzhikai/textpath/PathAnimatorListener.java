// Stand-in for the TextPathView library (not served by any registry here): listener of the
// outline animation, doing nothing unless overridden.
package yanzhikai.textpath;

import android.animation.Animator;

public class PathAnimatorListener implements Animator.AnimatorListener {
    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
