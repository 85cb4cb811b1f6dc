package jalvelia.pencilsketch.View;

import android.os.Build;
import android.view.ViewTreeObserver;

/** A GlobalLayoutListener that removes itself once the layout is laid out and then rebuilds the layout's mask */
	@SuppressWarnings("deprecation")
	class LayoutListenerRemover implements ViewTreeObserver.OnGlobalLayoutListener{
	
		/** The layout whose mask is rebuilt and whose observer is used as a fallback */
		final MaskableFrameLayout layout;
	
		/** The ViewTreeObserver to remove the GlobalLayoutListener from */
		final ViewTreeObserver observer;
	
		/** Creates a new LayoutListenerRemover with the given layout and observer */
		LayoutListenerRemover(MaskableFrameLayout layout, ViewTreeObserver observer) {
			this.layout = layout;
			this.observer = observer;
		}
	
		@Override
		public void onGlobalLayout() {
            //Ensures that the given observer is still valid
			ViewTreeObserver currentObserver = observer;
			// A ViewTreeObserver stops being alive once the view is reattached; removing a
			// listener from a dead observer throws, so the layout's current observer is used
			// instead.
			if(!currentObserver.isAlive()) {
				currentObserver = layout.getViewTreeObserver();
			}
			
			//If the layout has a non-null ViewTreeObserver to be removed
			if(currentObserver != null){
		        
			    // removeOnGlobalLayoutListener exists only from API 16; older platforms offer only
			    // the deprecated removeGlobalOnLayoutListener, hence the deprecation suppression
			    // on the class.
			    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				    //Removes this object as the observers' onGlobalLayoutListener
			    	currentObserver.removeOnGlobalLayoutListener(this);
			    } else {
			    	currentObserver.removeGlobalOnLayoutListener(this);
			    }
			} else {
				
				//Calls the logger to note that a possible memory leak may have occurred
				layout.log("GlobalLayoutListener not removed as ViewTreeObserver is not valid");
			}
	
			// Runs on every path, even when the listener could not be removed, so the mask is
			// always rebuilt from maskSource after this layout pass.
			layout.applyMask(layout.buildMask(layout.maskSource));
		}
	}
