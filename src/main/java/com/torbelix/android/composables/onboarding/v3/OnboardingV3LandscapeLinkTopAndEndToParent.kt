package com.torbelix.android.composables.onboarding.v3

import androidx.constraintlayout.compose.ConstrainScope

/*
 * Link top and end to parent constraints
 */
internal class OnboardingV3LandscapeLinkTopAndEndToParent: (ConstrainScope) -> Unit
{

    // Start and bottom stay unlinked, so the element keeps its own size in the top-end corner.
    override fun invoke(scope: ConstrainScope)
    {
        // apply constraints to top and end
        scope.top.linkTo(scope.parent.top)
        scope.end.linkTo(scope.parent.end)
    }

    companion object
    {
        val linkTopAndEndToParent = OnboardingV3LandscapeLinkTopAndEndToParent()
    }
}
