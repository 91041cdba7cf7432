/*
 * Callback through which a view reports the product tier the user picked.
 */
package com.torbelix.android.fragments.main.pro;

import com.torbelix.android.client.model.ProductTier;

public interface ProductClickListener {

	void onProductClicked(final ProductTier tier);
}
