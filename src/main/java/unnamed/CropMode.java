package unnamed;

/**
 * The crop frame's shapes. The first nine are SimpleCropView's modes, in its order; the four after
 * them are the extra ratios the collage's crop screen picks from the screen's ratio. The round cut
 * of CIRCLE and the ratio of RATIO_CUSTOM belong to the collage's crop view.
 */
public enum CropMode {
	RATIO_FIT_IMAGE,
	RATIO_4_3,
	RATIO_3_4,
	RATIO_1_1,
	RATIO_16_9,
	RATIO_9_16,
	RATIO_FREE,
	RATIO_CUSTOM,
	CIRCLE,
	RATIO_3_5,
	RATIO_3_2,
	RATIO_5_4,
	RATIO_16_10
}
