package app.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.prefs.AppUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PhoneAndDurationFormatTest {

    @Test
    public void formatPhoneNumberGivesE164OrEmpty() {
        assertEquals("+919876543210", AppUtils.formatPhoneNumber("098765 43210", "IN"));
        assertEquals("+919876543210", AppUtils.formatPhoneNumber("+91 98765-43210", "us"));
        assertEquals("", AppUtils.formatPhoneNumber("not a number", "IN"));
        assertEquals("", AppUtils.formatPhoneNumber(null, "IN"));
    }

    @Test
    public void mobileNumbersAreTold() {
        assertTrue(AppUtils.isMobileNumber("+919876543210", "IN"));
        assertFalse(AppUtils.isMobileNumber("+911123456789", "IN"));
    }

    @Test
    public void callDurationText() {
        assertEquals("00:00", CallDisplayUtils.formatDuration(0));
        assertEquals("01:15", CallDisplayUtils.formatDuration(75));
        assertEquals("1:02:05", CallDisplayUtils.formatDuration(3725));
    }
}
