package com.telrivia.qw.store.po;

import java.io.Serializable;
import java.util.List;

/**
 * 条码库存 (table ssp_order_barcode_stock): stock of a barcode (sku) at a shop for an install date.
 * skuList is not a column; it holds the per-sku rows of a shop.
 */
public class OrderBarcodeStock implements Serializable {
    private static final long serialVersionUID = 1L;

    private String barcodeSysCode;

    private String installDate;

    private String shopCode;

    private List<OrderBarcodeStock> skuList;

    private Integer totalStock;

    public String getBarcodeSysCode() {
        return barcodeSysCode;
    }

    public void setBarcodeSysCode(String barcodeSysCode) {
        this.barcodeSysCode = barcodeSysCode == null ? null : barcodeSysCode.trim();
    }

    public String getInstallDate() {
        return installDate;
    }

    public void setInstallDate(String installDate) {
        this.installDate = installDate == null ? null : installDate.trim();
    }

    public String getShopCode() {
        return shopCode;
    }

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode == null ? null : shopCode.trim();
    }

    public List<OrderBarcodeStock> getSkuList() {
        return skuList;
    }

    public void setSkuList(List<OrderBarcodeStock> skuList) {
        this.skuList = skuList;
    }

    public Integer getTotalStock() {
        return totalStock;
    }

    public void setTotalStock(Integer totalStock) {
        this.totalStock = totalStock;
    }
}
