package com.obridex.pois.entities;

import com.obridex.pois.util.config.AppConfig;

/**
 * Entity to encapsulate the file name of a poi photo
 * fileName refs file stored on local storage on phone
 */
public class PhotoRef {

    private String fileName;

    public PhotoRef(String fileName){
        super();
        this.fileName = fileName;

    }

    public String getUrl(){
        // Plain concatenation adds no separator. For example, "/x/" + "a.jpg" gives "/x/a.jpg", so
        // the base directory must end with one.
        return AppConfig.getBaseDirectory()  + fileName;

    }


    public String getFileName() {
        return fileName;
    }
}
