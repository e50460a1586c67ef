package unnamed;

import com.nostra13.universalimageloader.core.assist.FailReason.FailType;

/**
 * Maps each fail type index to its case in the load error message switch.
 */
final class FailTypeSwitchMap
{
	/**
	 * Slot k gets case k+1, and slots run from 0 to 4.
	 */
	static final int[] cases = new int[FailType.values().length];

	static
	{
		// If a constant is missing, its slot keeps the value 0, which falls to the default branch
		// and leaves no message.
		try
		{
			FailType ioError = FailType.IO_ERROR;
			cases[0] = 1;
		}
		catch (NoSuchFieldError e) {}
		try
		{
			FailType decodingError = FailType.DECODING_ERROR;
			cases[1] = 2;
		}
		catch (NoSuchFieldError e) {}
		try
		{
			FailType downloadDenied = FailType.NETWORK_DENIED;
			cases[2] = 3;
		}
		catch (NoSuchFieldError e) {}
		try
		{
			FailType outOfMemory = FailType.OUT_OF_MEMORY;
			cases[3] = 4;
		}
		catch (NoSuchFieldError e) {}
		try
		{
			FailType unknownError = FailType.UNKNOWN;
			cases[4] = 5;
		}
		catch (NoSuchFieldError e) {}
	}
}
