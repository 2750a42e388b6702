/*
 * Parent-row holder that shows a category name and an arrow, which both reflects and animates the
 * expanded state.
 */
package app.movies;

import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

public final class CategoryViewHolder
        extends ExpandableViewHolder {
    public TextView categoryName;
    public final ImageView arrowIcon;

    public CategoryViewHolder(View itemView) {
        super(itemView);
        categoryName =  itemView.findViewById(com.cytarix.R.id.tv_movie_category);
        this.arrowIcon = itemView.findViewById(com.cytarix.R.id.iv_arrow_expand);
    }

    @Override
    public final void animateArrow(boolean shouldRotateUp) {
        RotateAnimation rotate;

        if (shouldRotateUp) {
            // Type 1 is Animation.RELATIVE_TO_SELF, so 0.5f pivots on the arrow's center, and the
            // animation adds to the view's rotation property. When collapsing, setExpanded(false)
            // has already set the rotation to 0, so 180→0 sweeps the arrow from 180° down to 0°.
            rotate = new RotateAnimation(180, 0, 1, 0.5f, 1, 0.5f);
        } else {
            // When expanding, the rotation is already 180, so -180→0 shows the arrow turning from
            // 0° to 180°.
            rotate = new RotateAnimation(-180, 0, 1, 0.5f, 1, 0.5f);
        }

        rotate.setDuration(200);
        // fillAfter keeps the final frame once the 200 ms animation ends.
        rotate.setFillAfter(true);
        this.arrowIcon.startAnimation(rotate);
    }

    @Override
    public final void setExpanded(boolean expanded) {
        // Must run before animateArrow, as ExpandableViewHolder.onClick does, so the rotation
        // baseline is in place when the animation starts.
        super.setExpanded(expanded);
        if (expanded) {
            arrowIcon.setRotation(180f);
        } else {
            arrowIcon.setRotation(0f);
        }
    }
}
