/*
 * Dispatches get, set and delete to the backend bean named for the parameter's storage type,
 * passing the same method name and parameter through.
 */
package com.telrivia.qw.store.cache.center;

import com.telrivia.qw.store.cache.base.StorageKeyValueBase;
import com.telrivia.qw.store.cache.pojo.BaseStorageResultBean;
import com.telrivia.qw.store.cache.pojo.StorageKeyValueParamBean;

import org.springframework.stereotype.Service;

/**
 * 存储服务器
 */
@Service("storageKeyValueService")
public class StorageKeyValueServiceImpl extends StorageKeyValueBase implements  StorageKeyValueService  {

  /**
   * For this class the name part is StorageKeyValue before the case change, so a storage type of
   * redis points at the storageKeyValueRedis bean and ehcache at storageKeyValueEhcache.
   */
  public BaseStorageResultBean get(StorageKeyValueParamBean paramBean) {
      return (BaseStorageResultBean)invoke(paramBean.getStorageType(),"get",paramBean);
  }
  public BaseStorageResultBean set(StorageKeyValueParamBean paramBean) {
      return (BaseStorageResultBean)invoke(paramBean.getStorageType(),"set",paramBean);
  }
  public BaseStorageResultBean delete(StorageKeyValueParamBean paramBean) {
      return (BaseStorageResultBean)invoke(paramBean.getStorageType(),"delete",paramBean);
  }
}
