package obtevia;

public final class R {
    /**
     * <p>Declaration of layout types.</p>
     */
    public static final class layout {
        public static final int developer_dlg=0x7f0a002b;
        public static final int rate_dialog=0x7f0a003f;
    }
    /**
     * <p>Declaration of string types.</p>
     */
    public static final class string {
        /**
		* <p>This string represents cancel.</p>
		*/
        public static final int cancel=0x7f0c0025;
        /**
		* <p>This string represents rate.</p>
		*/
        public static final int rate=0x7f0c005f;
        /**
		* <p>This string represents send_feedback.</p>
		*/
        public static final int send_feedback=0x7f0c006a;
        /**
		* <p>This string represents send_feedback_title.</p>
		*/
        public static final int send_feedback_title=0x7f0c006b;
        /**
		* <p>This string represents send_via.</p>
		*/
        public static final int send_via=0x7f0c006c;
        /**
		* <p>This string represents title_rating_pref.</p>
		*/
        public static final int title_rating_pref=0x7f0c0071;
        /**
		* <p>This string represents title_rating_suf.</p>
		*/
        public static final int title_rating_suf=0x7f0c0072;
        /**
		* <p>This string represents whould_you_like_to_rate_app.</p>
		*/
        public static final int whould_you_like_to_rate_app=0x7f0c0074;
    }
    /**
     * <p>Declaration of drawable types.</p>
     */
    public static final class drawable {
        /**
		 * <p>Declaration of star filled icon.</p>
		 */
        public static final int ic_star_filled=0x7f070093;
        /**
		 * <p>Declaration of star unfilled icon.</p>
		 */
        public static final int ic_star_unfilled=0x7f070094;
        /**
		 * <p>Declaration of rating stars icon.</p>
		 */
        public static final int user_rating_stars=0x7f0700eb;
    }
    /**
     * <p>Declaration of dimension types.</p>
     */
    public static final class dimen {
        /**
		* <p>This dimension represents text_size_small_medium.</p>
		*/
        public static final int text_size_small_medium=0x7f0600a6;
    }
    /**
     * <p>Declaration of id types.</p>
     */
    public static final class id {
        public static final int btnCancel=0x7f08002a;
        public static final int btnRate=0x7f08002b;
        public static final int btnSend=0x7f08002c;
        public static final int ratingBar=0x7f0800b2;
        public static final int tvTitle=0x7f08011b;
    }
    /**
     * <p>Declaration of style types.</p>
     */
    public static final class style {
        public static final int TextSmallMedium=0x7f0d0115;
        public static final int myRatingBar=0x7f0d018e;
    }
}
