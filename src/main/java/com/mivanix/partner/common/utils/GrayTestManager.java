/*
 * Tracks which modules are in gray release. saveGrayTestConfig writes the config's module list to
 * a file through SpHelper under fixed file and data keys, and loadGrayTestModules reads it back on
 * every check, with nothing cached in memory. isGrayModule and containsModule test one module name
 * against that list.
 */
package com.mivanix.partner.common.utils;

import com.mivanix.partner.common.MyApplication;
import com.mivanix.partner.common.bean.GrayTestConfig;

import java.util.ArrayList;
import java.util.List;

public class GrayTestManager {
    private static GrayTestManager instance;

    public static final String configGrayTextKey = "config_gray_text";
    private static final String txtSuffix = ".txt";

    //CONFIG_GRAY_TEST_DATA_NAME和CONFIG_GRAY_TEST_DATA_KEY这两个属性是灰度发布模块所需key值
    public static final String prefFileNameKey = "CONFIG_GRAY_TEST_DATA_NAME";
    public static final String prefDataKey = "CONFIG_GRAY_TEST_DATA_KEY";

    //灰度的资讯模块名称
    public static final String moduleName = "YiCheZiXunModule";

    private GrayTestManager() {
    }

    public static GrayTestManager getInstance() {
        if (instance == null)
            instance = new GrayTestManager();
        return instance;
    }


    /**
     * Returns null when reading throws; the exception is only printed.
     */
    public ArrayList<String> loadGrayTestModules() {
        ArrayList<String> modules = null;
        try {
            SpHelper spHelper = SpHelper.getInstance();
            modules = spHelper.getObjectFromFile(MyApplication.getApplication().getApplicationContext(),prefFileNameKey,prefDataKey,ArrayList.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return modules;
    }

    /**
     * 判断该模块是否处于灰度发布中,
     * 如果模块名称在灰度发布模块清单中则返回true
     */
    public boolean isGrayModule(String moduleName) {
        // A null or empty stored list counts as not gray.
        return containsModule(moduleName, false);
    }

    /**
     * The moduleName parameter shadows the static field of the same name, so the argument is what
     * gets checked; defValue is returned only when the list is null or empty.
     */
    public boolean containsModule(String moduleName, boolean defValue) {
        List<String> list = loadGrayTestModules();
        if (CommonUtils.isListEmpty(list)) {
            return defValue;
        }
        return list.contains(moduleName);
    }


    public void saveGrayTestConfig(GrayTestConfig config) {
        List<String> list = null;
        // A null config stores a null list in place of the previous one.
        if (config != null) {
            list = config.getGatedLaunchModule();
        }
        SpHelper spHelper = SpHelper.getInstance();
        // Reaches the application through a static field, while loadGrayTestModules calls
        // getApplication().
        spHelper.saveObjectToFile(MyApplication.instance.getApplicationContext(),prefFileNameKey,prefDataKey,list);
    }

}
