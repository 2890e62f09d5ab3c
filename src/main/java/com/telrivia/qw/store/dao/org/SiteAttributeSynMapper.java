/*
 * Read-only MyBatis query that returns the SiteAttribute rows matched by the fields of a given
 * SiteAttribute.
 */
package com.telrivia.qw.store.dao.org;

import com.telrivia.qw.store.ReadOnly;
import com.telrivia.qw.store.po.org.SiteAttribute;

import java.util.List;

public interface SiteAttributeSynMapper {
    
    @ReadOnly
    List<SiteAttribute> selectBySiteAttribute(SiteAttribute record);

}
