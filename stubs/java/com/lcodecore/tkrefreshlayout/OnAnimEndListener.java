// Stand-in for twinklingrefreshlayout OnAnimEndListener: a header tells the layout its finish animation is over.
package com.lcodecore.tkrefreshlayout;

public interface OnAnimEndListener {
    void onAnimEnd();
}
