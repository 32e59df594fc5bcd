/*
 * Exercises 实名认证 and its personal and company pages. Fields are filled, photos are handed back as
 * the album picker would, uploads are waited out with settle, and the submitted data is read back
 * through the server's Validate routes. Input checks cover a too-long name, a wrong ID check digit
 * and a 17-character credit code. Displayed state is covered by a second test user, and by
 * validations set to refused in the server's database through reflection. openAuthen, page,
 * picture and settle are public static; MyActionActivityTest uses settle the same way.
 */
package com.fenvoro.fenvoro.ui.mine.authen;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvoro.fenvoro.AppTest;
import com.fenvoro.fenvoro.R;
import com.fenvoro.fenvoro.ui.MainActivity;
import com.google.gson.JsonObject;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.okgo.OkGo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import okhttp3.Dispatcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AuthenActivityTest extends AppTest {

    @Test
    public void personalVerificationWithAlbumPhotosGoesUnderReview() throws Exception {
        String token = login("13800000001").getToken();
        AuthenActivity authen = openAuthen();
        View page = page(authen, 0);
        ((EditText) page.findViewById(R.id.name_edit)).setText("张三");
        ((EditText) page.findViewById(R.id.cadr_edit)).setText("11010519491231002X");
        // Each pick uploads at once; pickFromAlbum settles before returning, so the next slot
        // starts with no call out.
        pickFromAlbum(authen, page.findViewById(R.id.up_img), picture("front.png", 600, 380));
        pickFromAlbum(authen, page.findViewById(R.id.down_img), picture("back.png", 600, 380));

        page.findViewById(R.id.submit_btn).performClick();
        settle();
        // The page's own label turns to under review once the server accepts the submission.
        assertEquals("已提交,审核中", ((TextView) page.findViewById(R.id.submit_txt)).getText().toString());
        JsonObject data = post("Validate.PersonInfo", "token", token).getAsJsonObject("data");
        assertEquals("0", data.get("status").getAsString());
        JsonObject info = data.getAsJsonObject("info");
        assertEquals("11010519491231002X", info.get("id_card").getAsString());
        // The front and back pictures were stored under different URLs, so each slot sent its own
        // upload.
        assertFalse(info.get("id_pic").getAsString().equals(info.get("id_pic_back").getAsString()));
    }

    @Test
    public void theNameIsCutAndAWrongCheckDigitIsRefused() throws Exception {
        String token = login("13800000001").getToken();
        AuthenActivity authen = openAuthen();
        View page = page(authen, 0);
        EditText name = page.findViewById(R.id.name_edit);
        name.setText("张三李四王五六");
        // A seven-character name is cut to its first five as it is set, before any submit.
        assertEquals("张三李四王", name.getText().toString());
        ((EditText) page.findViewById(R.id.cadr_edit)).setText("110105194912310021");
        pickFromAlbum(authen, page.findViewById(R.id.up_img), picture("front.png", 600, 380));

        page.findViewById(R.id.submit_btn).performClick();
        settle();
        assertEquals("请输入有效身份证号码", ShadowToast.getTextOfLatestToast());
        // No info in the answer shows that nothing reached the server.
        assertFalse(post("Validate.PersonInfo", "token", token).getAsJsonObject("data").has("info"));
    }

    @Test
    public void companyVerificationWithALicencePhotoGoesUnderReview() throws Exception {
        String token = login("13800000001").getToken();
        AuthenActivity authen = openAuthen();
        // The company page is reached by tapping its tab text; page(authen, 1) then reads the
        // second fragment.
        clickText(authen.findViewById(R.id.table_lay), "企业");
        View page = page(authen, 1);
        ((EditText) page.findViewById(R.id.company_name)).setText("苏州清源环保科技有限公司");
        ((EditText) page.findViewById(R.id.company_card)).setText("91320505MA1X2Y3Z4W");
        pickFromAlbum(authen, page.findViewById(R.id.up_img), picture("licence.png", 400, 560));

        page.findViewById(R.id.submit_btn).performClick();
        settle();
        assertEquals("已提交,审核中", ((TextView) page.findViewById(R.id.submit_txt)).getText().toString());
        JsonObject data = post("Validate.CompanyInfo", "token", token).getAsJsonObject("data");
        assertEquals("0", data.get("status").getAsString());
        assertEquals("91320505MA1X2Y3Z4W", data.getAsJsonObject("info").get("licen_num").getAsString());
    }

    @Test
    public void aShortCreditCodeIsRefused() throws Exception {
        String token = login("13800000001").getToken();
        AuthenActivity authen = openAuthen();
        clickText(authen.findViewById(R.id.table_lay), "企业");
        View page = page(authen, 1);
        ((EditText) page.findViewById(R.id.company_name)).setText("苏州清源环保科技有限公司");
        ((EditText) page.findViewById(R.id.company_card)).setText("91320505MA1X2Y3Z4");
        pickFromAlbum(authen, page.findViewById(R.id.up_img), picture("licence.png", 400, 560));

        page.findViewById(R.id.submit_btn).performClick();
        settle();
        assertEquals("请输入18位社会信用代码", ShadowToast.getTextOfLatestToast());
        assertFalse(post("Validate.CompanyInfo", "token", token).getAsJsonObject("data").has("info"));
    }

    @Test
    public void showsAPassedPersonAndARefusedCompanyThatCanBeSentAgain() {
        // This second test user has a passed personal verification and a refused company
        // verification in the server's data.
        login("13800000003");
        AuthenActivity authen = openAuthen();
        View person = page(authen, 0);
        assertEquals(View.VISIBLE, person.findViewById(R.id.auther_pass).getVisibility());
        // Only the first six and last four characters of the ID number are shown, with eight
        // asterisks between.
        assertEquals("330106********2124", ((TextView) person.findViewById(R.id.show_card)).getText().toString());
        // A passed verification hides the submit button entirely.
        assertEquals(View.GONE, person.findViewById(R.id.submit_btn).getVisibility());

        clickText(authen.findViewById(R.id.table_lay), "企业");
        settle();
        View company = page(authen, 1);
        assertTrue(texts(company).contains("认证未通过!"));
        // On a refused page, the button resets the page to the empty form: auther_nor is shown and
        // auther_ing is hidden.
        company.findViewById(R.id.submit_btn).performClick();
        assertEquals(View.VISIBLE, company.findViewById(R.id.auther_nor).getVisibility());
        assertEquals(View.GONE, company.findViewById(R.id.auther_ing).getVisibility());
    }

    @Test
    public void bothSidesPickedBeforeTheFirstUploadAnswersKeepTheirOwnPictures() throws Exception {
        String token = login("13800000001").getToken();
        AuthenActivity authen = openAuthen();
        View page = page(authen, 0);
        ((EditText) page.findViewById(R.id.name_edit)).setText("张三");
        ((EditText) page.findViewById(R.id.cadr_edit)).setText("11010519491231002X");
        // The emblem side is picked while the portrait side's upload is still out.
        handBack(authen, page.findViewById(R.id.up_img), picture("front.png", 600, 380));
        handBack(authen, page.findViewById(R.id.down_img), picture("back.png", 600, 380));
        settle();

        page.findViewById(R.id.submit_btn).performClick();
        settle();
        JsonObject info = post("Validate.PersonInfo", "token", token).getAsJsonObject("data").getAsJsonObject("info");
        assertTrue(info.get("id_pic").getAsString().contains("/oss/upload/"));
        assertTrue(info.get("id_pic_back").getAsString().contains("/oss/upload/"));
        // Both URLs are uploads and they differ, so neither answer overwrote the other slot.
        assertFalse(info.get("id_pic").getAsString().equals(info.get("id_pic_back").getAsString()));
    }

    @Test
    public void aRefusalAfterTheFormWasLockedOpensItAgain() throws Exception {
        String token = login("13800000001").getToken();
        // Submitting through the routes directly puts both verifications under review without
        // going through the form.
        post("Validate.Person", "token", token, "realname", "张三", "id_card", "11010519491231002X",
                "id_pic", "front.png", "id_pic_back", "back.png");
        post("Validate.Company", "token", token, "company", "苏州清源环保科技有限公司",
                "licen_num", "91320505MA1X2Y3Z4W", "licen_pic", "licence.png");
        AuthenActivity authen = openAuthen();
        View person = page(authen, 0);
        // While under review, the personal page's submit button is locked.
        assertFalse(person.findViewById(R.id.submit_btn).isClickable());

        // Both are refused while the pages show them under review; the tab switch reloads them.
        for (Object v : (List<?>) field(field(server, "db"), "validations")) {
            Field status = v.getClass().getDeclaredField("status");
            status.setAccessible(true);
            // Every validation in the server's database is set to "2", which the pages then show
            // as refused. The pages keep their old state until they reload.
            status.set(v, "2");
        }
        clickText(authen.findViewById(R.id.table_lay), "企业");
        settle();
        View company = page(authen, 1);
        assertTrue(texts(company).contains("认证未通过!"));
        assertTrue(company.findViewById(R.id.submit_btn).isClickable());
        // After the reload the company form is editable again. The personal page, reloaded as
        // well, offers 重新认证 with its button and photo slot live.
        company.findViewById(R.id.submit_btn).performClick();
        assertEquals(View.VISIBLE, company.findViewById(R.id.auther_nor).getVisibility());
        assertTrue(company.findViewById(R.id.company_card).isFocusable());
        assertTrue(company.findViewById(R.id.up_img).isClickable());
        assertEquals("重新认证", ((TextView) person.findViewById(R.id.submit_txt)).getText().toString());
        assertTrue(person.findViewById(R.id.submit_btn).isClickable());
        assertTrue(person.findViewById(R.id.down_img).isClickable());
    }

    /**
     * Reads a private field reflectively. getDeclaredField sees only fields declared on the
     * object's own class, not inherited ones, and a wrong name throws NoSuchFieldException.
     */
    private static Object field(Object owner, String name) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    /** Opens 实名认证 from the mine tab and waits for both pages' state. */
    public static AuthenActivity openAuthen() {
        // The mine tab is tab 3. Its entry is tapped through the main activity, and the intent it
        // starts builds AuthenActivity, so the screen gets the extras the app sends.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        openTab(main, 3);
        main.findViewById(R.id.mine_authen).performClick();
        Intent start = shadowOf(main).getNextStartedActivity();
        AuthenActivity authen = Robolectric.buildActivity(AuthenActivity.class, start).setup().get();
        // Settled so that both pages' state from the server is in before the test looks.
        settle();
        return authen;
    }

    /** The root view of the tab's page: 0 personal, 1 company. */
    public static View page(AuthenActivity authen, int tab) {
        // Relies on the fragment manager listing the pages in tab order. getView is null for a
        // page whose view has not been created.
        Fragment fragment = authen.getSupportFragmentManager().getFragments().get(tab);
        return fragment.getView();
    }

    /** Taps the photo slot, chooses the album and hands back the picked file as the picker does. */
    private static void pickFromAlbum(AuthenActivity authen, View slot, File file) {
        handBack(authen, slot, file);
        // Waits for the upload the pick starts, so its URL is in before the next step.
        settle();
    }

    /** As pickFromAlbum, without waiting for the upload. */
    private static void handBack(AuthenActivity authen, View slot, File file) {
        // Storage access is granted first so the album choice is not held up by a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        slot.performClick();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册选择");
        Intent pick = shadowOf(authen).getNextStartedActivity();
        // ImageGridActivity must be the activity started. The result then uses
        // ImagePicker.RESULT_CODE_ITEMS, not RESULT_OK, with the items under EXTRA_RESULT_ITEMS.
        assertEquals(ImageGridActivity.class.getName(), pick.getComponent().getClassName());
        ImageItem item = new ImageItem();
        item.path = file.getAbsolutePath();
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        shadowOf(authen).receiveResult(pick, ImagePicker.RESULT_CODE_ITEMS,
                new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
    }

    /** A solid picture file of the given size. */
    public static File picture(String name, int width, int height) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // A new TYPE_INT_RGB image is all zeros, so the file is a black PNG. Reusing a name
        // overwrites the earlier file in the cache directory.
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    /** Waits until every call to the server has answered and its answer has been handled. */
    public static void settle() {
        final Dispatcher calls = OkGo.getInstance().getOkHttpClient().dispatcher();
        // Queued calls are counted along with running ones, because a call still waiting in the
        // dispatcher has not answered yet.
        waitFor("the server's answers", () -> calls.runningCallsCount() + calls.queuedCallsCount() == 0);
        // Idling afterwards runs the answers that were posted to the main thread. The dispatcher
        // stops counting a call once its network part is done, even if its answer has not been
        // handled yet.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
