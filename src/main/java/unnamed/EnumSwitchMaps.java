/*
 * Holds lookup tables that turn ShowMode, CropMode and TouchArea constants into small case numbers
 * for switch statements. Each array has one slot per constant of its enum, and a slot left at 0
 * matches no case. Each store sits in its own try, so a constant missing at run time raises
 * NoSuchFieldError. That leaves only that one slot at 0 instead of failing class loading.
 */
package unnamed;

public final class EnumSwitchMaps {

	public static final int[] $SwitchMap$unnamed$ShowMode = new int[ShowMode.values().length];
	public static final int[] $SwitchMap$unnamed$CropMode;
	public static final int[] $SwitchMap$unnamed$TouchArea;

	static {
		try {
			// ShowMode case numbers follow the store order, not the declared order. NOT_SHOW,
			// declared third, gets case 2.
			$SwitchMap$unnamed$ShowMode[ShowMode.SHOW_ALWAYS.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$unnamed$ShowMode[ShowMode.NOT_SHOW.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$unnamed$ShowMode[ShowMode.SHOW_ON_TOUCH.ordinal()] = 3;
		} catch (NoSuchFieldError e) {
		}
		// CropMode numbers run 1 to 9 in the order stored here, starting with RATIO_FIT_IMAGE.
		$SwitchMap$unnamed$CropMode = new int[CropMode.values().length];
		try {
			$SwitchMap$unnamed$CropMode[CropMode.RATIO_FIT_IMAGE.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$unnamed$CropMode[CropMode.RATIO_FREE.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$unnamed$CropMode[CropMode.RATIO_4_3.ordinal()] = 3;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$unnamed$CropMode[CropMode.RATIO_3_4.ordinal()] = 4;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$unnamed$CropMode[CropMode.RATIO_16_9.ordinal()] = 5;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$unnamed$CropMode[CropMode.RATIO_9_16.ordinal()] = 6;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$unnamed$CropMode[CropMode.RATIO_1_1.ordinal()] = 7;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$unnamed$CropMode[CropMode.CIRCLE.ordinal()] = 8;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$unnamed$CropMode[CropMode.RATIO_CUSTOM.ordinal()] = 9;
		} catch (NoSuchFieldError e) {
		}
		$SwitchMap$unnamed$TouchArea = new int[TouchArea.values().length];
		try {
			TouchArea area = TouchArea.CENTER;
			// TouchArea slots are written at fixed indices, with index 0 taking case 6 and indices
			// 1 to 5 taking cases 1 to 5. Reading each constant into area is what can raise
			// NoSuchFieldError.
			$SwitchMap$unnamed$TouchArea[1] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			TouchArea area = TouchArea.TOP_LEFT;
			$SwitchMap$unnamed$TouchArea[2] = 2;
		} catch (NoSuchFieldError e) {
		}
		try {
			TouchArea area = TouchArea.TOP_RIGHT;
			$SwitchMap$unnamed$TouchArea[3] = 3;
		} catch (NoSuchFieldError e) {
		}
		try {
			TouchArea area = TouchArea.BOTTOM_LEFT;
			$SwitchMap$unnamed$TouchArea[4] = 4;
		} catch (NoSuchFieldError e) {
		}
		try {
			TouchArea area = TouchArea.BOTTOM_RIGHT;
			$SwitchMap$unnamed$TouchArea[5] = 5;
		} catch (NoSuchFieldError e) {
		}
		try {
			TouchArea area = TouchArea.OUTSIDE;
			$SwitchMap$unnamed$TouchArea[0] = 6;
		} catch (NoSuchFieldError e) {
		}
	}
}
