package com.torbelix.android.navigation;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavDirections;

import com.torbelix.android.core.R;
import com.torbelix.android.foreground.MainContentViewModel;

public interface SharedNavigable extends StatefulNavigable {

    long HOME = 0;
    long UNDEFINED = -1;

    default ViewModelProvider getVMProvider(
            final ViewModelProvider.Factory withVMFactory) {
        // View models come from the back-stack entry of the start_navigation graph, so every
        // destination inside it shares the same instances. The lookup throws if that graph is not
        // on the back stack.
        if (withVMFactory == null) {
            return new ViewModelProvider(
                    getNavController().getViewModelStoreOwner(R.id.start_navigation));
        } else {
            return new ViewModelProvider(
                    getNavController().getViewModelStoreOwner(R.id.start_navigation),
                    withVMFactory);
        }
    }

    default MainContentViewModel getMainContentViewModel(){
        return getVMProvider(null).get(MainContentViewModel.class);
    }

    /**
     * The request id names the started key, so by default each destination has its own pending
     * request.
     */
    default int getDefaultRequestId() {
        return getCurrentDestinationId();
    }

    default <T> void onNavResult(final int requestId, T data) {

    }

    /**
     * Waits until the started key holds a value; null means no pending sequence. Each observer
     * removes itself on its first value, so one call delivers a result at most once, and
     * consumeResult runs before onNavResult.
     */
    default <T> void checkNavResult(final LifecycleOwner lifecycleOwner) {
        // If the NavForResult cannot be built (no controller or no entry), nothing is observed.
        try {
            final NavForResult navForResult = new NavForResult(this);
            final LiveData<Integer> resultExistsLD = navForResult.hasResult();
            Observer<Integer> existsObserver = new Observer<Integer>() {
                @Override
                public void onChanged(final Integer targetId) {

                    //Remove this observer
                    resultExistsLD.removeObserver(this);

                    if (targetId != null) {
                        //Ok, this is a result sequence. Observe the result.
                        final LiveData<T> resultLD = navForResult.loadResult(targetId);
                        Observer<T> resultObserver = new Observer<T>() {
                            @Override
                            public void onChanged(final T data) {

                                //Remove this observer
                                resultLD.removeObserver(this);
                                //Consume result
                                navForResult.consumeResult(targetId);

                                onNavResult(targetId, data);
                            }
                        };

                        // Observers this owner registered earlier are dropped, so repeated calls
                        // do not stack duplicate observers.
                        if (resultLD.hasActiveObservers()) {
                            resultLD.removeObservers(lifecycleOwner);
                        }
                        resultLD.removeObserver(resultObserver);
                        resultLD.observe(lifecycleOwner, resultObserver);
                    }
                }
            };

            if (resultExistsLD.hasActiveObservers()) {
                resultExistsLD.removeObservers(lifecycleOwner);
            }
            resultExistsLD.removeObserver(existsObserver);
            resultExistsLD.observe(lifecycleOwner, existsObserver);


        } catch (Exception ignored) {
        }
    }

    /**
     * Helper method to start a result-registered navigation sequence.
     *
     * @param navDirections       Navigation directions.
     * @param targetDestinationId The target destination id to use in the nav sequence registration.
     * @param <T>                 Any type which matches the type of the object provided using a
     *                            {@link SharedNavigable#setResult(Object)} invocation from the target
     *                            destination.
     */
    default <T> void startForResult(NavDirections navDirections, final int targetDestinationId) {
        try {
            NavForResult navForResult = new NavForResult(this);
            // The request is written before navigating. It stays even if navigate drops the call
            // because this is no longer the current destination.
            navForResult.startForResult(targetDestinationId);
            navigate(navDirections);
        } catch (Exception ignored) {
        }
    }

    /**
     * Helper method to register a result with the current nav sequence.
     *
     * @param data The object to register as the result of the current fragment.
     * @param <T>  Any object type.
     */
    default <T> void setResult(final T data) {
        try {
            NavForResult navForResult = new NavForResult(this);
            // This navigable is both the source of the previous-id lookup and the target whose id
            // keys the result.
            navForResult.setResult(this, data);
        } catch (Exception ignored) {
        }
    }



}
