package biz.obretia.fenvelor.data;

import static org.junit.Assert.assertEquals;

import android.database.MatrixCursor;
import android.os.Parcel;

import app.contacts.CursorUtils;
import biz.obretia.fenvelor.data.othermodel.DownloadFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DataModelTest {

    @Test
    public void downloadFileSurvivesParcelAndKeepsItsUrlId() {
        DownloadFile file = new DownloadFile("http://127.0.0.1/m/a.mp4", "/data/a.mp4", 2, "http://127.0.0.1/m/a.mp4".hashCode());
        Parcel parcel = Parcel.obtain();
        file.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        DownloadFile back = DownloadFile.CREATOR.createFromParcel(parcel);
        assertEquals(file, back);
        assertEquals("http://127.0.0.1/m/a.mp4".hashCode(), back.getId());
    }

    @Test
    public void cursorNullStringReadsAsEmpty() {
        MatrixCursor cursor = new MatrixCursor(new String[]{"name", "count"});
        cursor.addRow(new Object[]{null, 3});
        cursor.moveToFirst();
        assertEquals("", CursorUtils.getStringByName(cursor, "name"));
        assertEquals(3, CursorUtils.getIntByName(cursor, "count"));
    }
}
