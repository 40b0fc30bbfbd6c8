package imagezoom;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;
import android.view.MotionEvent;

/**
 * This class holds the current Zoom State including panning and zooming factors
 * in addition implements the Parcelable interface to allow its efficient
 * storage.
 * 
 */
public final class ZoomState implements Parcelable
{

	// Store the current image display matrix.
	public Matrix matrix = new Matrix();

	// Matrix saved at the start of the current gesture
	public Matrix savedMatrix = new Matrix();

	// Indicate whether the image is being dragged or stretched (0 = none, 1 = drag, 2 = zoom).
	public int touchMode = 0;

	// Remember some things for dragging
	public PointF lastPoint = new PointF();
	// Mid point is used for both zoom and rotation
	public PointF midPoint = new PointF();
	// Used for zooming
	public float startDistance = 1f;

	// Remember important things for rotation
	public float startAngle = 0;
	public float angle = 0;

	// Remember mulitple points during pulling/stetching/rotating
	public float[] pointerCoords = null;
	
	public boolean rotateEnabled = false;
	public boolean zoomEnabled = true;

	// Allow user to drag image past border of screen
	public boolean verticalFree = true;
	public boolean horizontalFree = true;
	
	// Factor applied to coordinates when updating suppMatrix.
	public float scale = 1.0f;

	public Matrix suppMatrix = new Matrix();
	
	// suppMatrix saved at the start of the current gesture
	public Matrix savedSuppMatrix = new Matrix();
	
	public float maxOffset = -1f;
	public PointF  startTranslate = new PointF(0, 0);
	public PointF  translate = new PointF(0, 0);
	

	public ZoomState()
	{
		super();
	}

	// Copy the values of the current ZoomState object to a Parcel.
	@Override
	public final void writeToParcel(Parcel out, int flags)
	{

		// One buffer serves all four matrices because getValues overwrites all nine entries each
		// time. The field order here must match the read order in ZoomState(Parcel) exactly.
		float[] values = new float[9];
		matrix.getValues(values);
		out.writeFloatArray(values);

		savedMatrix.getValues(values);
		out.writeFloatArray(values);

		out.writeInt(touchMode);
		out.writeParcelable(lastPoint, flags);
		out.writeParcelable(midPoint, flags);
		out.writeFloat(startDistance);
		out.writeFloat(startAngle);
		out.writeFloat(angle);
		out.writeBooleanArray(new boolean[] {rotateEnabled, zoomEnabled, verticalFree, horizontalFree});
		out.writeFloat(scale);
		
		suppMatrix.getValues(values);
		out.writeFloatArray(values);
		
		savedSuppMatrix.getValues(values);
		out.writeFloatArray(values);
		
		out.writeFloat(maxOffset);
		out.writeParcelable(startTranslate, flags);
		out.writeParcelable(translate, flags);
	}

	/**
	 * Reads fields in the same order writeToParcel wrote them. Any field added to one method must
	 * be added at the same position in the other.
	 */
	public ZoomState(Parcel in)
	{
		float[] values = new float[9];
		in.readFloatArray(values);
		Log.i("checkZoom", values + "");
		matrix = new Matrix();
		matrix.setValues(values);

		values = new float[9];
		in.readFloatArray(values);
		savedMatrix = new Matrix();
		savedMatrix.setValues(values);

		touchMode = in.readInt();

		lastPoint = in.readParcelable(PointF.class.getClassLoader());
		midPoint = in.readParcelable(PointF.class.getClassLoader());

		startDistance = in.readFloat();
		startAngle = in.readFloat();
		angle = in.readFloat();
		
		boolean[] flags = new boolean[4];
		in.readBooleanArray(flags);
		rotateEnabled = flags[0];
		zoomEnabled   = flags[1];
		verticalFree  = flags[2];
		horizontalFree = flags[3];
		
		scale = in.readFloat();
		
		values = new float[9];
		in.readFloatArray(values);
		suppMatrix = new Matrix();
		suppMatrix.setValues(values);
		
		values = new float[9];
		in.readFloatArray(values);
		savedSuppMatrix = new Matrix();
		savedSuppMatrix.setValues(values);
		
		maxOffset = in.readFloat();
		startTranslate = in.readParcelable(PointF.class.getClassLoader());
		translate = in.readParcelable(PointF.class.getClassLoader());
	}

	@Override
	public final int describeContents()
	{
		return 0;
	}

	// Required for Parcelable class
	public static final Parcelable.Creator<ZoomState> CREATOR = new Parcelable.Creator<ZoomState>() {
		public ZoomState createFromParcel(Parcel in)
		{
			return new ZoomState(in);
		}

		public ZoomState[] newArray(int size)
		{
			return new ZoomState[size];
		}
	};

	/**
	 * Returns the distance between the two pointers on the touch screen.
	 * 
	 * @param event Touch event, possibly containing more than two points.
	 * @return Distance between two pointers in pixels.
	 */
	public static float distanceBetween(MotionEvent event)
	{
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}

	/**
	 * Returns degrees in the range -180 to 180. Needs at least two pointers.
	 */
	public static float angleBetween(MotionEvent event)
	{
		double delta_x = (event.getX(0) - event.getX(1));
		double delta_y = (event.getY(0) - event.getY(1));
		double radians = Math.atan2(delta_y, delta_x);
		return (float) Math.toDegrees(radians);
	}

	public final void setMatrices(Matrix newMatrix, Matrix newSuppMatrix)
	{
		matrix.set(newMatrix);
		savedMatrix.set(newMatrix);
		suppMatrix.set(newSuppMatrix);
		savedSuppMatrix.set(newSuppMatrix);

	}

	public final void handleTouch(MotionEvent event)
	{

		// Masking drops the pointer index bits, so secondary pointers still give
		// ACTION_POINTER_DOWN and ACTION_POINTER_UP.
		int action = event.getAction() & MotionEvent.ACTION_MASK;

		switch (action)
		{
		case MotionEvent.ACTION_DOWN:
			savedMatrix.set(matrix);
			savedSuppMatrix.set(suppMatrix);

			lastPoint.set(event.getX(), event.getY());
			startTranslate.set(translate.x, translate.y);
			touchMode = 1;
			pointerCoords = null;
			break;

		case MotionEvent.ACTION_POINTER_DOWN:
			// Pinches with fingers 10 px apart or less are ignored, so the later division by
			// startDistance never uses a tiny divisor. The mode then stays as it was, usually
			// drag.
			startDistance = distanceBetween(event);

			if (startDistance > 10f)
			{
				float mid_x = (event.getX(0) + event.getX(1)) / 2;
				float mid_y = (event.getY(0) + event.getY(1)) / 2;

				savedMatrix.set(matrix);
				savedSuppMatrix.set(suppMatrix);

				midPoint.set(mid_x, mid_y);
				touchMode = 2;
			}

			pointerCoords = new float[4];
			pointerCoords[0] = event.getX(0);
			pointerCoords[1] = event.getX(1);
			pointerCoords[2] = event.getY(0);
			pointerCoords[3] = event.getY(1);
			startAngle = angleBetween(event);

			break;

		// Lifting any pointer ends the gesture. A drag does not resume with the remaining finger
		// until a new ACTION_DOWN.
		case MotionEvent.ACTION_POINTER_UP:
		case MotionEvent.ACTION_UP:
			touchMode = 0;
			pointerCoords = null;

			break;

		case MotionEvent.ACTION_MOVE:

			if (touchMode == 1)
			{
				// Each move restarts from the matrices saved at ACTION_DOWN, so dx and dy are
				// totals since touch-down. For example, a down at x=100 and a move to x=130 give
				// dx=30, not a per-event step.
				matrix.set(savedMatrix);
				suppMatrix.set(savedSuppMatrix);
				translate.set(startTranslate.x, startTranslate.y);

				float dx = event.getX() - lastPoint.x;
				float dy = event.getY() - lastPoint.y;

				Log.i("checkZoom" , "dx : " +event.getX() + " : dy : " + event.getY());
				translate.x = translate.x + dx;
				translate.y = translate.y + dy;
				
				 // check vertical offset
				 if (!verticalFree) {
					 // Clamps the total offset to plus or minus maxOffset and shrinks dy by the
					 // overshoot. For example, maxOffset=50, start y=40 and dy=20 give y=60, so dy
					 // becomes 10 and y becomes 50.
					 if(translate.y > maxOffset ){
						 dy -= translate.y - maxOffset;
						 translate.y = maxOffset;
					 }
					 else if(translate.y< - maxOffset){
						 dy -= translate.y + maxOffset;
						 translate.y = -maxOffset;
					 }
					 dx = 0;
				 }
				 
				 // Check horizontal offset
				 if (!horizontalFree) {
					 if(translate.x > maxOffset ){
						 dx -= translate.x - maxOffset;
						 translate.x = maxOffset;
					 }
					 else if(translate.x< - maxOffset){
						 dx -= translate.x + maxOffset;
						 translate.x = -maxOffset;
					 }
					 dy = 0;
				 }

				
				matrix.postTranslate(dx, dy);
				// suppMatrix moves in coordinates scaled by scale. For example, scale=2 turns
				// dx=30 into 60.
				suppMatrix.postTranslate(dx * scale,dy * scale);
				

			}
			else if ((touchMode == 2) && zoomEnabled )
			{
				float newDist = distanceBetween(event);
				if (newDist > 10f)
				{
					matrix.set(savedMatrix);
					suppMatrix.set(savedSuppMatrix);
					// This local shadows the field, so this.scale is used below for the suppMatrix
					// pivot. For example, startDistance=100 and newDist=150 give a zoom of 1.5
					// about the midpoint.
					float scale = (newDist / startDistance);
					matrix.postScale(scale, scale, midPoint.x, midPoint.y);
					suppMatrix.postScale(scale, scale, midPoint.x * this.scale , midPoint.y* this.scale);
				}

				// In rotation mode, rotate around the midpoint of the two pointers.
				if ((rotateEnabled) && (pointerCoords != null)
						&& (event.getPointerCount() == 2))
				{
					// The rotation is added after the zoom and pivots on the current midpoint of
					// the two pointers, not the midpoint saved at pointer-down.
					angle = angleBetween(event);
					midPoint.set(
							(event.getX(0) + event.getX(1)) / 2,
							(event.getY(0) + event.getY(1)) / 2);
					matrix.postRotate(
							(angle - startAngle),
							midPoint.x,
							midPoint.y);

					suppMatrix.postRotate((angle - startAngle), midPoint.x * this.scale , midPoint.y * this.scale);
				}
			}

			break;
		}
	}
}
