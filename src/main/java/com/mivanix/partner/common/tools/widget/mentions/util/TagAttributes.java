/*
 * Reads the attributes of the tag that Html.fromHtml is currently parsing, which the
 * Html.TagHandler callback does not pass. It gets them by reaching into the XML reader's private
 * fields with reflection.
 */
package com.mivanix.partner.common.tools.widget.mentions.util;

import android.text.Editable;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.xml.sax.XMLReader;

public class TagAttributes {
	
	/**
	 * 通过反射从XMLReader中读取当前标签的属性，添加键值对到HashMap中，并返回
	 */
    public static Map<String, String> extractAttributes(String tag, Editable output, XMLReader xmlReader) 
    {
        //抽取属性集合,如 <user elementid='001'>...</user>
        Map<String, String> atts = new HashMap<String, String>();

        try
        {
            Field elementField = xmlReader.getClass().getDeclaredField("theNewElement");
            elementField.setAccessible(true);
            Object element = elementField.get(xmlReader);
            Field attsField = element.getClass().getDeclaredField("theAtts");
            attsField.setAccessible(true);
            Object attsElement = attsField.get(element);
            Field dataField = attsElement.getClass().getDeclaredField("data");
            dataField.setAccessible(true);
            // The attribute strings sit in one flat array with five slots per attribute; slot 1 of
            // each group is used as the key and slot 4 as the value.
            String[] data = (String[]) dataField.get(attsElement);
            Field lengthField = attsElement.getClass().getDeclaredField("length");
            lengthField.setAccessible(true);
            int len = (Integer) lengthField.get(attsElement);
            for (int i = 0; i < len; i++)
            {
                atts.put(data[i * 5 + 1], data[i * 5 + 4]);
            }

        }
        catch(NoSuchFieldException e)
        {
            // A missing field or blocked access is only logged, and an empty map is returned, so
            // MentionTagHandler then gets a null elementid.
            e.printStackTrace();
        }
        catch(IllegalAccessException e)
        {
            e.printStackTrace();
        }
        return atts;
    }
    
}
