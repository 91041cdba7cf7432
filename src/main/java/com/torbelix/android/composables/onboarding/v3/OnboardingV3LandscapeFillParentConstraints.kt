package com.torbelix.android.composables.onboarding.v3

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

/*
 * Link all four sides to the parent and fill the space between those constraints
 */
internal class OnboardingV3LandscapeFillParentConstraints: (ConstrainScope) -> Unit
{

    // Implementing the function type lets a single instance be passed directly as a constrainAs
    // block.
    override fun invoke(scope: ConstrainScope)
    {
        // apply constraints
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
        scope.top.linkTo(scope.parent.top)
        scope.bottom.linkTo(scope.parent.bottom)
        // take all available space on width and height
        scope.width = Dimension.fillToConstraints
        scope.height = Dimension.fillToConstraints
    }

    companion object
    {
        val fillParentConstraints = OnboardingV3LandscapeFillParentConstraints()
    }

}
