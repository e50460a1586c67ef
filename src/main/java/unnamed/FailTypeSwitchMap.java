package unnamed;

/**
 * Maps each fail type index to its case in the load error message switch.
 */
final class FailTypeSwitchMap
{
	/**
	 * Slot k gets case k+1, and slots run from 0 to 4.
	 */
	static final int[] cases = new int[LoadFailType.values().length];

	static
	{
		// If a constant is missing, its slot keeps the value 0, which falls to the default branch
		// and leaves no message.
		try
		{
			int ioError = LoadFailType.IO_ERROR;
			cases[0] = 1;
		}
		catch (NoSuchFieldError e) {}
		try
		{
			int decodingError = LoadFailType.DECODING_ERROR;
			cases[1] = 2;
		}
		catch (NoSuchFieldError e) {}
		try
		{
			int downloadDenied = LoadFailType.DOWNLOAD_DENIED;
			cases[2] = 3;
		}
		catch (NoSuchFieldError e) {}
		try
		{
			int outOfMemory = LoadFailType.OUT_OF_MEMORY;
			cases[3] = 4;
		}
		catch (NoSuchFieldError e) {}
		try
		{
			int unknownError = LoadFailType.UNKNOWN;
			cases[4] = 5;
		}
		catch (NoSuchFieldError e) {}
	}
}
