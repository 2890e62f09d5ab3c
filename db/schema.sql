-- Tables of the dao packages auth, org, pbuser, product and ssporg (all in database store).
-- Columns are the snake_case names of the entity properties; a few columns that only the SQL
-- reads (area.area_name, product_lib_category.site_code/level, ids of tables whose entity has
-- none) are noted where they stand.

-- org: sales channels (shop codes JD001, TM001 ...); channel_name fills ${sign} of the SMS
CREATE TABLE IF NOT EXISTS channel_info (
  channel_code VARCHAR(32) NOT NULL,
  channel_name VARCHAR(128),
  PRIMARY KEY (channel_code)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- org: site settings read by the jobs
CREATE TABLE IF NOT EXISTS site_attribute (
  id INT NOT NULL AUTO_INCREMENT,
  site_code VARCHAR(32) NOT NULL,
  attr_key_code VARCHAR(64) NOT NULL,
  attr_value VARCHAR(1024),
  PRIMARY KEY (id),
  UNIQUE KEY uk_site_attribute (site_code, attr_key_code)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- pbuser: area tree. area_id = administrative code (China = 156 at level 1, provinces 2, cities 3,
-- districts 4); area_name is the official name, area_cname_full the display name / city alias.
CREATE TABLE IF NOT EXISTS area (
  area_id INT NOT NULL,
  parent_id INT NOT NULL DEFAULT 0,
  area_code INT,
  area_name VARCHAR(64),
  area_cname_full VARCHAR(128),
  level TINYINT NOT NULL,
  city_level TINYINT,
  PRIMARY KEY (area_id),
  KEY idx_area_parent (parent_id),
  KEY idx_area_code (area_code),
  KEY idx_area_name (area_name)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- pbuser: SMS templates (status 1 active, -1 deleted)
CREATE TABLE IF NOT EXISTS msg_template (
  msg_id INT NOT NULL AUTO_INCREMENT,
  msg_code VARCHAR(64) NOT NULL,
  msg_name VARCHAR(128),
  msg_content TEXT,
  status TINYINT NOT NULL DEFAULT 1,
  create_date DATETIME,
  last_update_date DATETIME,
  last_update_time DATETIME,
  PRIMARY KEY (msg_id),
  KEY idx_msg_template_code (msg_code)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- product: attribute keys; the case-insensitive collation lets ProductJob's "Size" find "size"
CREATE TABLE IF NOT EXISTS product_lib_attr_key (
  attr_key_id INT NOT NULL AUTO_INCREMENT,
  attr_key_code VARCHAR(64) NOT NULL,
  PRIMARY KEY (attr_key_id),
  UNIQUE KEY uk_attr_key_code (attr_key_code)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_general_ci;

CREATE TABLE IF NOT EXISTS product_lib_brand (
  brand_id INT NOT NULL AUTO_INCREMENT,
  site_code VARCHAR(32),
  brand_code VARCHAR(128),
  brand_name VARCHAR(128),
  status TINYINT,
  create_date DATETIME,
  create_user VARCHAR(64),
  last_update_date DATETIME,
  last_update_user VARCHAR(64),
  PRIMARY KEY (brand_id),
  KEY idx_brand_code (brand_code)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- product: categories; site_code and level (3 = leaf category) are read by selectThreeCategory
CREATE TABLE IF NOT EXISTS product_lib_category (
  category_id INT NOT NULL AUTO_INCREMENT,
  site_code VARCHAR(32),
  cate_name VARCHAR(128),
  level TINYINT,
  PRIMARY KEY (category_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS product_seller_goods (
  id INT NOT NULL AUTO_INCREMENT,
  site_code VARCHAR(32),
  category_id INT,
  product_sys_code VARCHAR(64) NOT NULL,
  product_code VARCHAR(64),
  product_name VARCHAR(255),
  brand_id INT,
  status TINYINT,
  create_date DATETIME,
  create_user VARCHAR(64),
  last_update_date DATETIME,
  last_update_user VARCHAR(64),
  PRIMARY KEY (id),
  UNIQUE KEY uk_goods_product_sys_code (product_sys_code)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS product_seller_goods_barcode (
  id BIGINT NOT NULL AUTO_INCREMENT,
  site_code VARCHAR(32),
  product_sys_code VARCHAR(64),
  barcode_sys_code VARCHAR(64) NOT NULL,
  barcode_code VARCHAR(64),
  status TINYINT,
  create_date DATETIME,
  create_user VARCHAR(64),
  last_update_date DATETIME,
  last_update_user VARCHAR(64),
  PRIMARY KEY (id),
  KEY idx_barcode_sys_code (barcode_sys_code),
  KEY idx_barcode_product (product_sys_code)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS product_seller_goods_attr (
  id INT NOT NULL AUTO_INCREMENT,
  site_code VARCHAR(32),
  attr_key_id INT,
  product_sys_code VARCHAR(64),
  value VARCHAR(255),
  sort TINYINT,
  create_date DATETIME,
  create_user VARCHAR(64),
  last_update_date DATETIME,
  last_update_user VARCHAR(64),
  PRIMARY KEY (id),
  KEY idx_goods_attr (product_sys_code, attr_key_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- ssporg: admin console users, roles, menu/button nodes and grants.
-- admin_node.type 1 = menu/page, 2 = button (code checked in DATA_BTN); status 1 on, 0 off;
-- menu_show 1 = shown in the menu; level 1..3; crumb = anids from the root joined by '-'.
CREATE TABLE IF NOT EXISTS admin_user (
  uid INT NOT NULL AUTO_INCREMENT,
  user_id VARCHAR(64) NOT NULL,
  user_name VARCHAR(64),
  password VARCHAR(64),
  mobile VARCHAR(128),
  email VARCHAR(128),
  status TINYINT NOT NULL DEFAULT 1,
  create_date DATETIME,
  create_user VARCHAR(64),
  last_update_date DATETIME,
  last_update_user VARCHAR(64),
  user_salt VARCHAR(64),
  login_count INT NOT NULL DEFAULT 0,
  last_login_date DATETIME,
  last_session_id VARCHAR(128),
  PRIMARY KEY (uid),
  UNIQUE KEY uk_admin_user_user_id (user_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- auth: the login users are the admin users (UserController writes user_id and MD5(password);
-- AccountServiceImpl checks MD5(user_salt + password), status 2 = locked, then counts the login).
-- An earlier load had a table of this name: dropped once, the view takes its place.
DROP TABLE IF EXISTS `user`;
CREATE OR REPLACE VIEW `user` AS
  SELECT uid AS id, user_id AS user_name, password, user_salt, status, login_count, last_login_date, last_session_id
  FROM admin_user;

CREATE TABLE IF NOT EXISTS admin_role (
  arid INT NOT NULL AUTO_INCREMENT,
  role_code VARCHAR(64) NOT NULL,
  name VARCHAR(64),
  type TINYINT,
  status TINYINT NOT NULL DEFAULT 1,
  create_date DATETIME,
  create_user VARCHAR(64),
  last_update_date DATETIME,
  last_update_user VARCHAR(64),
  PRIMARY KEY (arid),
  UNIQUE KEY uk_admin_role_code (role_code)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS admin_role_user (
  uid INT NOT NULL,
  arid INT NOT NULL,
  PRIMARY KEY (uid, arid)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS admin_node (
  anid INT NOT NULL AUTO_INCREMENT,
  parent_id INT NOT NULL DEFAULT 0,
  code VARCHAR(128) NOT NULL,
  name VARCHAR(64),
  type TINYINT NOT NULL DEFAULT 1,
  menu_show TINYINT NOT NULL DEFAULT 1,
  logo_picture VARCHAR(255),
  sort TINYINT NOT NULL DEFAULT 0,
  level TINYINT NOT NULL DEFAULT 1,
  crumb VARCHAR(255),
  status TINYINT NOT NULL DEFAULT 1,
  create_date DATETIME,
  create_user VARCHAR(64),
  last_update_date DATETIME,
  last_update_user VARCHAR(64),
  PRIMARY KEY (anid),
  UNIQUE KEY uk_admin_node_code (code)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS admin_access (
  arid INT NOT NULL,
  anid INT NOT NULL,
  create_time DATETIME,
  update_time DATETIME,
  PRIMARY KEY (arid, anid)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
-- ssp tables of the mappers RegionBean .. StoreClose (service cost, service order, settle, store,
-- channel, sequence, schedule). Columns are the snake_case names of the entity properties.

CREATE TABLE IF NOT EXISTS ssp_service_cost (
  id INT NOT NULL AUTO_INCREMENT,
  sku VARCHAR(64),
  sku_name VARCHAR(255),
  province VARCHAR(64),
  city VARCHAR(64),
  district VARCHAR(64),
  level TINYINT,
  store_code VARCHAR(64),
  city_level TINYINT,
  program_type TINYINT,
  calculation_type TINYINT,
  cost DECIMAL(14,2),
  type INT,
  is_del TINYINT DEFAULT 0,
  create_time DATETIME,
  create_name VARCHAR(64),
  last_update_time DATETIME,
  last_update_name VARCHAR(64),
  PRIMARY KEY (id),
  KEY idx_service_cost_sku (sku)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS ssp_service_cost_extend (
  id INT NOT NULL AUTO_INCREMENT,
  sku VARCHAR(64),
  sku_name VARCHAR(255),
  province VARCHAR(64),
  city VARCHAR(64),
  district VARCHAR(64),
  level TINYINT,
  cost DECIMAL(14,2),
  type INT,
  is_del TINYINT DEFAULT 0,
  create_time DATETIME,
  create_name VARCHAR(64),
  last_update_time DATETIME,
  last_update_name VARCHAR(64),
  PRIMARY KEY (id),
  KEY idx_service_cost_extend_sku (sku)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS ssp_service_cost_job (
  id INT NOT NULL AUTO_INCREMENT,
  program_type TINYINT,
  beand VARCHAR(64),
  category VARCHAR(128),
  sku VARCHAR(64),
  basic DECIMAL(14,2),
  specific_proof DECIMAL(14,2),
  level TINYINT,
  city_level TINYINT,
  weight VARCHAR(32),
  calculation_type TINYINT,
  type INT,
  is_del TINYINT DEFAULT 0,
  create_time DATETIME,
  create_name VARCHAR(64),
  last_update_time DATETIME,
  last_update_name VARCHAR(64),
  PRIMARY KEY (id),
  KEY idx_service_cost_job_sku (sku)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- status: 1 enabled, 0 disabled; sort: matching order (OmsJob walks 1..23)
CREATE TABLE IF NOT EXISTS ssp_service_cost_rule (
  rule_code VARCHAR(16) NOT NULL,
  sort TINYINT,
  status TINYINT DEFAULT 1,
  PRIMARY KEY (rule_code)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- allot_status: -1 void, 0 to confirm, 1 rejected, 2 shipped, 3 to install, 4 to settle,
-- 5 to pay, 6 finished, 7 verified (waiting for MARS); cancel_status: 0 none, 1 cancelled,
-- 2 to return, 3 returned, 4 return requested; finance_status: 0 unsettled, 1 invoice submitted,
-- 2 invoice checked, 3 paid. reverse_send_status / cancel_send_status: reservation (TAP)
-- sent to / cancelled at the ESB.
CREATE TABLE IF NOT EXISTS ssp_service_order (
  service_id BIGINT NOT NULL AUTO_INCREMENT,
  service_order_sn VARCHAR(64),
  oms_order_sn VARCHAR(64),
  shop_id INT,
  shop_code VARCHAR(64),
  shop_name VARCHAR(255),
  allot_status TINYINT DEFAULT 0,
  wms_status TINYINT DEFAULT 0,
  install_status TINYINT DEFAULT 0,
  cancel_status TINYINT DEFAULT 0,
  finance_status TINYINT DEFAULT 0,
  status TINYINT,
  is_confirmed TINYINT DEFAULT 0,
  install_time DATETIME,
  confirm_time DATETIME,
  reject_time DATETIME,
  assign_time DATETIME,
  add_time DATETIME,
  clear_time DATETIME,
  verification_time DATETIME,
  installation_time DATETIME,
  before_return_installation_time DATETIME,
  install_code VARCHAR(64),
  install_type VARCHAR(32),
  verification_code VARCHAR(64),
  service_amount DECIMAL(14,2) DEFAULT 0,
  service_amount_tp DECIMAL(14,2),
  service_amount_jd DECIMAL(14,2),
  insure_amount DECIMAL(14,2) DEFAULT 0,
  settle_price DECIMAL(14,2) DEFAULT 0,
  verification_qty INT DEFAULT 0,
  invoice_amount DECIMAL(14,2) DEFAULT 0,
  invoice_qty INT DEFAULT 0,
  unbilled_amount DECIMAL(14,2) DEFAULT 0,
  unbilled_qty INT DEFAULT 0,
  jd_invoice_amount DECIMAL(14,2) DEFAULT 0,
  jd_invoice_qty INT DEFAULT 0,
  is_invoice TINYINT DEFAULT 0,
  is_consistent TINYINT,
  goods_number SMALLINT,
  service_price DECIMAL(14,2),
  goods_name VARCHAR(255),
  custom_code VARCHAR(64),
  qty SMALLINT,
  qty_luntai SMALLINT,
  store_no VARCHAR(64),
  store_name VARCHAR(255),
  org_code VARCHAR(64),
  org_name VARCHAR(255),
  plate_number VARCHAR(32),
  vin_code VARCHAR(64),
  vin_note VARCHAR(255),
  ly_id VARCHAR(64),
  mobile VARCHAR(128),
  consignee VARCHAR(128),
  address VARCHAR(500),
  tel VARCHAR(128),
  channel_code VARCHAR(64),
  channel_name VARCHAR(128),
  event VARCHAR(255),
  item_description VARCHAR(500),
  user_id VARCHAR(128),
  ca_type TINYINT,
  program_type TINYINT,
  is_delivery_to_store TINYINT,
  remark VARCHAR(2000),
  sn_order INT,
  times INT DEFAULT 0,
  store_cofirm_times INT DEFAULT 0,
  install_cofirm_times INT DEFAULT 0,
  reverse_send_status TINYINT DEFAULT 0,
  cancel_send_status TINYINT DEFAULT 0,
  create_time DATETIME,
  create_name VARCHAR(64),
  last_update_time DATETIME,
  last_update_name VARCHAR(64),
  PRIMARY KEY (service_id),
  KEY idx_service_order_sn (service_order_sn),
  KEY idx_service_order_oms (oms_order_sn),
  KEY idx_service_order_shop (shop_code, installation_time)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS ssp_service_order_goods (
  id BIGINT NOT NULL AUTO_INCREMENT,
  service_order_sn VARCHAR(64),
  oms_order_sn VARCHAR(64),
  order_no VARCHAR(64),
  custom_code VARCHAR(64),
  extension_code VARCHAR(64),
  depot_code VARCHAR(64),
  goods_name VARCHAR(255),
  goods_thumb VARCHAR(500),
  attributes VARCHAR(500),
  goods_number SMALLINT DEFAULT 0,
  goods_price DECIMAL(14,2),
  market_price DECIMAL(14,2),
  transaction_price DECIMAL(14,2),
  service_price DECIMAL(14,2) DEFAULT 0,
  return_number INT DEFAULT 0,
  settle_before_return_number INT NOT NULL DEFAULT 0,
  settle_after_return_number INT NOT NULL DEFAULT 0,
  is_del TINYINT DEFAULT 0,
  create_time DATETIME,
  create_name VARCHAR(64),
  last_update_time DATETIME,
  last_update_name VARCHAR(64),
  PRIMARY KEY (id),
  KEY idx_service_order_goods_sn (service_order_sn)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS ssp_service_order_settle_jd (
  id BIGINT NOT NULL AUTO_INCREMENT,
  oms_order_sn VARCHAR(64),
  validation_code VARCHAR(64),
  sku VARCHAR(64),
  service_item VARCHAR(255),
  settle_price DECIMAL(14,2),
  store_name VARCHAR(255),
  add_time DATETIME,
  validation_time DATETIME,
  provider VARCHAR(255),
  org_name VARCHAR(255),
  is_invoice TINYINT DEFAULT 0,
  remark VARCHAR(1000),
  create_date DATETIME,
  create_name VARCHAR(64),
  last_update_date DATETIME,
  last_update_name VARCHAR(64),
  PRIMARY KEY (id),
  KEY idx_settle_jd_order (oms_order_sn, validation_code)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- one row per store and month (settlement_date = first day of the month); status: NULL not
-- confirmed by the store, 0 confirmed and waiting for payment, 1 paid; type: invoice type
CREATE TABLE IF NOT EXISTS ssp_settle (
  settle_id BIGINT NOT NULL AUTO_INCREMENT,
  shop_code VARCHAR(64),
  settlement_date DATE,
  service_amount_jd DECIMAL(14,2) DEFAULT 0,
  service_amount_tp DECIMAL(14,2) DEFAULT 0,
  settle_price DECIMAL(14,2) DEFAULT 0,
  insure_amount DECIMAL(14,2) DEFAULT 0,
  invoice_amount DECIMAL(14,2),
  hedge_amount DECIMAL(14,2) DEFAULT 0,
  type VARCHAR(8),
  status TINYINT,
  express_no VARCHAR(64),
  description VARCHAR(4000),
  create_time DATETIME,
  create_name VARCHAR(64),
  last_update_time DATETIME,
  last_update_name VARCHAR(64),
  PRIMARY KEY (settle_id),
  KEY idx_settle_shop_month (shop_code, settlement_date)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS ssp_settle_org (
  org_id INT NOT NULL AUTO_INCREMENT,
  org_code VARCHAR(64),
  org_name VARCHAR(255),
  region VARCHAR(64),
  tax_no VARCHAR(64),
  address VARCHAR(500),
  bank_acc VARCHAR(128),
  status TINYINT,
  create_date DATETIME,
  last_update_date DATETIME,
  PRIMARY KEY (org_id),
  KEY idx_settle_org_code (org_code)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS ssp_channel_info (
  channel_id INT NOT NULL AUTO_INCREMENT,
  channel_code VARCHAR(64),
  channel_name VARCHAR(128),
  shop_code VARCHAR(64),
  event VARCHAR(255),
  item_description VARCHAR(500),
  item_description_whitelist VARCHAR(2000),
  install_time DATETIME,
  status TINYINT DEFAULT 1,
  create_date DATETIME,
  last_update_date DATETIME,
  PRIMARY KEY (channel_id),
  KEY idx_channel_info_code (channel_code)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- status: 0 joining, 1 normal, 2 dormant, -1 quit; is_service: 1 takes service orders
CREATE TABLE IF NOT EXISTS ssp_store (
  id INT NOT NULL AUTO_INCREMENT,
  store_code VARCHAR(64) NOT NULL,
  store_name VARCHAR(255),
  corporation VARCHAR(255),
  address VARCHAR(500),
  lawperson VARCHAR(128),
  lawperson_mobile VARCHAR(128),
  person VARCHAR(128),
  phone VARCHAR(128),
  mobile VARCHAR(128),
  email VARCHAR(128),
  post VARCHAR(32),
  province VARCHAR(32),
  city VARCHAR(32),
  district VARCHAR(32),
  province_name VARCHAR(64),
  city_name VARCHAR(64),
  district_name VARCHAR(64),
  region VARCHAR(64),
  region_code VARCHAR(32),
  rcm VARCHAR(128),
  consultant VARCHAR(128),
  consultant_no VARCHAR(64),
  consultant_mobile VARCHAR(128),
  consultant_email VARCHAR(128),
  is_main_store VARCHAR(8),
  is_branch_store VARCHAR(8),
  related_main_store VARCHAR(64),
  status TINYINT,
  risk_waring_level VARCHAR(32),
  level TINYINT,
  quantity INT,
  is_invoice TINYINT,
  is_service TINYINT,
  program_type TINYINT,
  settlement TINYINT,
  schedule VARCHAR(255),
  start_time VARCHAR(32),
  end_time VARCHAR(32),
  longitudu_latitude VARCHAR(64),
  charge_station VARCHAR(255),
  alipay VARCHAR(128),
  bank_name VARCHAR(128),
  bank_branch VARCHAR(255),
  bank_account_no VARCHAR(64),
  receive_person VARCHAR(128),
  receive_tel VARCHAR(128),
  franchise_sign_date DATETIME,
  franchise_begin_date DATETIME,
  franchise_end_date DATETIME,
  dormant_date DATETIME,
  exit_date DATETIME,
  quit_date DATETIME,
  create_date DATETIME,
  create_time DATETIME,
  create_name VARCHAR(64),
  last_update_date DATETIME,
  last_update_time DATETIME,
  last_update_name VARCHAR(64),
  PRIMARY KEY (id),
  KEY idx_store_code (store_code)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS ssp_store_close (
  id INT NOT NULL AUTO_INCREMENT,
  store_code VARCHAR(64),
  close_date DATE,
  status TINYINT,
  create_user VARCHAR(64),
  last_update_user VARCHAR(64),
  create_time DATETIME,
  last_update_time DATETIME,
  PRIMARY KEY (id),
  KEY idx_store_close (store_code, close_date)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- number sequences read and advanced by SspCommonMapper
CREATE TABLE IF NOT EXISTS ssp_sequence (
  seq_name VARCHAR(64) NOT NULL,
  current_value INT NOT NULL DEFAULT 0,
  increment_value INT NOT NULL DEFAULT 1,
  start_value INT NOT NULL DEFAULT 0,
  PRIMARY KEY (seq_name)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- job_status: 1 run, 0 stopped; the method method_name of bean spring_id (or of a new bean_class)
CREATE TABLE IF NOT EXISTS schedule_job (
  job_id BIGINT NOT NULL AUTO_INCREMENT,
  job_name VARCHAR(128),
  job_group VARCHAR(64),
  job_status VARCHAR(8),
  cron_expression VARCHAR(64),
  spring_id VARCHAR(128),
  bean_class VARCHAR(255),
  method_name VARCHAR(128),
  description VARCHAR(500),
  PRIMARY KEY (job_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
-- ssp tables of the mappers ActionLog* .. OrderReport* (action log, orders, delivery orders,
-- order goods, install/validation codes, express tracing, car-wash stock, reports, job monitor).
-- Columns are the snake_case names of the entity properties.

-- type: 1 internal action, 2 outside call; status: 1 success, 0 failure; invoke_status: 1 the
-- outside system refused or failed (failed SMS are re-sent by REPEART_SEND_JOB); category: outcome
-- of the call (0 done, 1 refused, 2 exception)
CREATE TABLE IF NOT EXISTS ssp_action_log (
  action_id INT NOT NULL AUTO_INCREMENT,
  master_order_sn VARCHAR(64),
  validation_code VARCHAR(64),
  action_name VARCHAR(128),
  action_desc VARCHAR(255),
  action_note TEXT,
  action_response TEXT,
  type TINYINT,
  category TINYINT,
  method VARCHAR(255),
  status TINYINT,
  invoke_status TINYINT,
  create_name VARCHAR(64),
  create_time DATETIME,
  last_update_name VARCHAR(64),
  last_update_date DATETIME,
  last_update_time DATETIME,
  PRIMARY KEY (action_id),
  KEY idx_action_log_sn (master_order_sn),
  KEY idx_action_log_time (create_time)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- rows of ssp_action_log older than the current month, moved here by SYN_LOG (same columns)
CREATE TABLE IF NOT EXISTS ssp_action_log_history LIKE ssp_action_log;

-- status: 1 idle, 0 running (the jobs' lock)
CREATE TABLE IF NOT EXISTS ssp_job_monitor (
  id INT NOT NULL AUTO_INCREMENT,
  job_code VARCHAR(64) NOT NULL,
  job_name VARCHAR(128),
  status TINYINT NOT NULL DEFAULT 1,
  create_time DATETIME,
  create_name VARCHAR(64),
  last_update_time DATETIME,
  last_update_name VARCHAR(64),
  PRIMARY KEY (id),
  UNIQUE KEY uk_job_monitor_code (job_code)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- OMS sales order. order_status: 0 to install, 1 installed, 3 done; cancel_status: 0 none,
-- 1 cancelled, 2 to return, 3 returned, 4 return requested; allot_status: 0 new, 1 service order
-- made; send_flag: 1 "choose a store" SMS sent; reserve_flag: 1 "choose a service time" SMS sent;
-- is_out_stock: 1 placeholder of an out-of-stock order; phone columns hold DES-encrypted text
CREATE TABLE IF NOT EXISTS ssp_oms_order (
  order_id INT NOT NULL AUTO_INCREMENT,
  oms_order_sn VARCHAR(64) NOT NULL,
  relating_service_sn VARCHAR(64),
  order_from VARCHAR(64),
  order_type VARCHAR(64),
  channel_code VARCHAR(64),
  add_time DATETIME,
  clear_time DATETIME,
  store_name VARCHAR(255),
  store_no VARCHAR(64),
  user_id VARCHAR(128),
  user_name VARCHAR(128),
  consignee VARCHAR(128),
  mobile VARCHAR(128),
  tel VARCHAR(128),
  register_mobile VARCHAR(128),
  seller_remark VARCHAR(1000),
  postscript VARCHAR(1000),
  shop_remark VARCHAR(1000),
  is_invoice TINYINT DEFAULT 0,
  invoice_detail VARCHAR(1000),
  qty SMALLINT DEFAULT 0,
  platform_qty INT DEFAULT 0,
  province_code VARCHAR(32),
  city_code VARCHAR(32),
  zone_code VARCHAR(32),
  province VARCHAR(64),
  city VARCHAR(64),
  zone VARCHAR(64),
  address VARCHAR(500),
  goods_amount DECIMAL(14,2),
  shop_code VARCHAR(64),
  shop_name VARCHAR(255),
  shop_contacts VARCHAR(128),
  shop_mobile VARCHAR(128),
  shop_tel VARCHAR(128),
  shop_province VARCHAR(64),
  shop_city VARCHAR(64),
  shop_zone VARCHAR(64),
  shop_address VARCHAR(500),
  store_flag TINYINT DEFAULT 0,
  ca_type TINYINT DEFAULT 0,
  verification_code VARCHAR(1000),
  order_status TINYINT DEFAULT 0,
  allot_status TINYINT DEFAULT 0,
  cancel_status TINYINT DEFAULT 0,
  ship_status TINYINT DEFAULT 0,
  wms_status TINYINT DEFAULT 0,
  send_flag TINYINT DEFAULT 0,
  reserve_flag TINYINT DEFAULT 0,
  is_out_stock TINYINT DEFAULT 0,
  is_delivery_to_store TINYINT DEFAULT 1,
  delivery_home_confirm_time DATETIME,
  create_name VARCHAR(64),
  create_time DATETIME,
  last_update_name VARCHAR(64),
  last_update_time DATETIME,
  PRIMARY KEY (order_id),
  KEY idx_oms_order_sn (oms_order_sn),
  KEY idx_oms_order_shop (shop_code),
  KEY idx_oms_order_add_time (add_time)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS ssp_oms_order_goods (
  id BIGINT NOT NULL AUTO_INCREMENT,
  oms_order_sn VARCHAR(64),
  order_no VARCHAR(64),
  depot_code VARCHAR(64),
  custom_code VARCHAR(64),
  goods_name VARCHAR(255),
  goods_thumb VARCHAR(500),
  goods_number SMALLINT DEFAULT 0,
  goods_price DECIMAL(14,2),
  market_price DECIMAL(14,2),
  transaction_price DECIMAL(14,2),
  dis_price DECIMAL(14,2),
  extension_code VARCHAR(64),
  attributes VARCHAR(500),
  cai VARCHAR(64),
  PRIMARY KEY (id),
  KEY idx_oms_order_goods_sn (oms_order_sn),
  KEY idx_oms_order_goods_no (order_no)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- delivery orders (配货单) of an OMS order. type: 0 goods, 1 service; order_status: 0 created
-- (goods), 1 created (service) / received, 2 cancelled, 3 returning, 4 returned by the store
CREATE TABLE IF NOT EXISTS ssp_delivery_order (
  id BIGINT NOT NULL AUTO_INCREMENT,
  order_no VARCHAR(64),
  oms_order_sn VARCHAR(64),
  warehouse_code VARCHAR(64),
  order_amount DECIMAL(14,2),
  actually_paid DECIMAL(14,2),
  type TINYINT DEFAULT 0,
  order_status INT DEFAULT 0,
  wms_status TINYINT,
  delivery_date DATETIME,
  delivery_express VARCHAR(128),
  delivery_express_no VARCHAR(64),
  create_name VARCHAR(64),
  create_time DATETIME,
  last_update_name VARCHAR(64),
  last_update_time DATETIME,
  PRIMARY KEY (id),
  KEY idx_delivery_order_no (order_no),
  KEY idx_delivery_order_sn (oms_order_sn)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- install codes verified against the order platform, one row per code
CREATE TABLE IF NOT EXISTS ssp_oms_order_code (
  id BIGINT NOT NULL AUTO_INCREMENT,
  oms_order_sn VARCHAR(64),
  install_code VARCHAR(64),
  is_invoice TINYINT DEFAULT 0,
  PRIMARY KEY (id),
  KEY idx_oms_order_code_sn (oms_order_sn)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- JD validation codes, one row per code. status: 1 validated, 0 not yet, -1 void; return_qty 1
-- once returned; is_consistent: 1 yes, 2 no, 0 not checked; invoice_status: 1 invoiced
CREATE TABLE IF NOT EXISTS ssp_oms_order_validation_code (
  id BIGINT NOT NULL AUTO_INCREMENT,
  store_no VARCHAR(64),
  oms_order_sn VARCHAR(64),
  service_order_sn VARCHAR(64),
  custom_code VARCHAR(64),
  goods_name VARCHAR(255),
  qty INT DEFAULT 1,
  validation_code VARCHAR(64),
  validation_qty INT DEFAULT 0,
  validation_time DATETIME,
  return_qty INT DEFAULT 0,
  service_amount DECIMAL(14,2) DEFAULT 0,
  is_consistent TINYINT DEFAULT 0,
  invoice_status TINYINT DEFAULT 0,
  invoice_date DATETIME,
  status TINYINT DEFAULT 0,
  jd_status VARCHAR(255),
  remark VARCHAR(2000),
  create_time DATETIME,
  create_name VARCHAR(64),
  last_update_time DATETIME,
  last_update_date DATETIME,
  last_update_name VARCHAR(64),
  PRIMARY KEY (id),
  KEY idx_validation_code_sn (oms_order_sn, validation_code),
  KEY idx_validation_code (validation_code)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- signing events of deliveries. store_type: 1 order_no is a delivery order, 2 the order itself;
-- express_status 4 = signed; express_time_sign = signing time
CREATE TABLE IF NOT EXISTS ssp_oms_order_express_tracing (
  id INT NOT NULL AUTO_INCREMENT,
  order_sn VARCHAR(64),
  order_no VARCHAR(64),
  store_type TINYINT,
  express_status FLOAT,
  express_time_sign DATETIME,
  PRIMARY KEY (id),
  KEY idx_express_tracing_sn (order_sn, order_no)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- car-wash slots: barcode_sys_code = yyyyMMddHHmm of the slot, total_stock = places left
CREATE TABLE IF NOT EXISTS ssp_order_barcode_stock (
  id BIGINT NOT NULL AUTO_INCREMENT,
  shop_code VARCHAR(64),
  barcode_sys_code VARCHAR(32),
  total_stock INT DEFAULT 0,
  PRIMARY KEY (id),
  KEY idx_barcode_stock (shop_code, barcode_sys_code),
  KEY idx_barcode_stock_code (barcode_sys_code)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- monthly sales per shop (report_date yyyy-MM). report_type 1 detail, 2 summary; product_type 1
-- tyres, 2 oil
CREATE TABLE IF NOT EXISTS ssp_order_report (
  id BIGINT NOT NULL AUTO_INCREMENT,
  store_no VARCHAR(64),
  report_date VARCHAR(7),
  report_type TINYINT,
  product_type TINYINT,
  total_amount DECIMAL(14,2) DEFAULT 0,
  total_qty INT DEFAULT 0,
  month_amount DECIMAL(14,2) DEFAULT 0,
  month_qty INT DEFAULT 0,
  month_avg_amount DECIMAL(14,2) DEFAULT 0,
  create_name VARCHAR(64),
  create_time DATETIME,
  last_update_name VARCHAR(64),
  last_update_time DATETIME,
  PRIMARY KEY (id),
  KEY idx_order_report_date (report_date)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- one summary row per month (report_month yyyy-MM, the month the job ran)
CREATE TABLE IF NOT EXISTS ssp_order_report_total (
  id BIGINT NOT NULL AUTO_INCREMENT,
  report_month VARCHAR(7),
  mieshop_jd_all_salesamount DECIMAL(14,2) DEFAULT 0,
  mieshop_jd_oil_qty INT DEFAULT 0,
  mieshop_jd_oil_qty_mtd INT DEFAULT 0,
  mieshop_jd_oil_salesamount DECIMAL(14,2) DEFAULT 0,
  mieshop_jd_oil_salesamount_avg DECIMAL(14,2) DEFAULT 0,
  mieshop_jd_oil_salesamount_mtd DECIMAL(14,2) DEFAULT 0,
  mieshop_jd_qty INT DEFAULT 0,
  mieshop_jd_qty_mtd INT DEFAULT 0,
  mieshop_jd_salesamount_avg DECIMAL(14,2) DEFAULT 0,
  mieshop_jd_salesamount_mtd DECIMAL(14,2) DEFAULT 0,
  mieshop_tm_oil_qty INT DEFAULT 0,
  mieshop_tm_oil_qty_mtd INT DEFAULT 0,
  mieshop_tm_oil_salesamount DECIMAL(14,2) DEFAULT 0,
  mieshop_tm_oil_salesamount_avg DECIMAL(14,2) DEFAULT 0,
  mieshop_tm_oil_salesamount_mtd DECIMAL(14,2) DEFAULT 0,
  mieshop_tm_tyre_qty INT DEFAULT 0,
  mieshop_tm_tyre_qty_mtd INT DEFAULT 0,
  mieshop_tm_tyre_salesamount DECIMAL(14,2) DEFAULT 0,
  mieshop_tm_tyre_salesamount_avg DECIMAL(14,2) DEFAULT 0,
  mieshop_tm_tyre_salesamount_mtd DECIMAL(14,2) DEFAULT 0,
  tpeshop_jd_oil_qty INT DEFAULT 0,
  tpeshop_jd_oil_qty_mtd INT DEFAULT 0,
  tpeshop_jd_oil_salesamount DECIMAL(14,2) DEFAULT 0,
  tpeshop_jd_oil_salesamount_avg DECIMAL(14,2) DEFAULT 0,
  tpeshop_jd_oil_salesamount_mtd DECIMAL(14,2) DEFAULT 0,
  tpeshop_jd_service_qty INT DEFAULT 0,
  tpeshop_jd_service_qty_mtd INT DEFAULT 0,
  tpeshop_jd_service_salesamount DECIMAL(14,2) DEFAULT 0,
  tpeshop_jd_service_salesamount_avg DECIMAL(14,2) DEFAULT 0,
  tpeshop_jd_service_salesamount_mtd DECIMAL(14,2) DEFAULT 0,
  tpeshop_jd_tyre_bfg_qty INT DEFAULT 0,
  tpeshop_jd_tyre_bfg_qty_mtd INT DEFAULT 0,
  tpeshop_jd_tyre_bfg_salesamount DECIMAL(14,2) DEFAULT 0,
  tpeshop_jd_tyre_bfg_salesamount_avg DECIMAL(14,2) DEFAULT 0,
  tpeshop_jd_tyre_bfg_salesamount_mtd DECIMAL(14,2) DEFAULT 0,
  tpeshop_jd_tyre_mi_qty INT DEFAULT 0,
  tpeshop_jd_tyre_mi_qty_mtd INT DEFAULT 0,
  tpeshop_jd_tyre_mi_salesamount DECIMAL(14,2) DEFAULT 0,
  tpeshop_jd_tyre_mi_salesamount_avg DECIMAL(14,2) DEFAULT 0,
  tpeshop_jd_tyre_mi_salesamount_mtd DECIMAL(14,2) DEFAULT 0,
  tpeshop_jd_tyre_qty INT DEFAULT 0,
  tpeshop_jd_tyre_qty_mtd INT DEFAULT 0,
  tpeshop_jd_tyre_salesamount DECIMAL(14,2) DEFAULT 0,
  tpeshop_jd_tyre_salesamount_avg DECIMAL(14,2) DEFAULT 0,
  tpeshop_jd_tyre_salesamount_mtd DECIMAL(14,2) DEFAULT 0,
  tpeshop_tm_oil_qty INT DEFAULT 0,
  tpeshop_tm_oil_qty_mtd INT DEFAULT 0,
  tpeshop_tm_oil_salesamount DECIMAL(14,2) DEFAULT 0,
  tpeshop_tm_oil_salesamount_avg DECIMAL(14,2) DEFAULT 0,
  tpeshop_tm_oil_salesamount_mtd DECIMAL(14,2) DEFAULT 0,
  tpeshop_tm_tyre_qty INT DEFAULT 0,
  tpeshop_tm_tyre_qty_mtd INT DEFAULT 0,
  tpeshop_tm_tyre_salesamount DECIMAL(14,2) DEFAULT 0,
  tpeshop_tm_tyre_salesamount_avg DECIMAL(14,2) DEFAULT 0,
  tpeshop_tm_tyre_salesamount_mtd DECIMAL(14,2) DEFAULT 0,
  create_time DATETIME,
  PRIMARY KEY (id),
  KEY idx_order_report_total_month (report_month)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- the statistics of a month (month yyyy-MM, the month the job ran) as name/value rows
CREATE TABLE IF NOT EXISTS ssp_order_report_statistics (
  id BIGINT NOT NULL AUTO_INCREMENT,
  month VARCHAR(7),
  column_name VARCHAR(128),
  column_value VARCHAR(128),
  create_time DATETIME,
  PRIMARY KEY (id),
  KEY idx_order_report_statistics_month (month)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- columns of tables of the other ssp part that statements here write and read
-- (insertServiceOrder stores the booking window that ServiceOrderBean carries)
ALTER TABLE ssp_service_order ADD COLUMN IF NOT EXISTS reserve_limit_start INT DEFAULT 0;
ALTER TABLE ssp_service_order ADD COLUMN IF NOT EXISTS reserve_limit_end INT DEFAULT 0;
