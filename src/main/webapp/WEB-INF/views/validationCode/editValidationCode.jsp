<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="mvc" value="${pageContext.request.contextPath}/mvc"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>编辑核销码</title></head>
<body>
<h1>编辑核销码</h1>
<p>订单编号: <c:out value="${omsOrderSn}"/> 核销码: <c:out value="${validationCode}"/></p>
<p>备注: ${remark}</p>
<form method="post" action="${mvc}/page/updateValidationCode.do">
	<input type="hidden" name="omsOrderSn" value="<c:out value='${omsOrderSn}'/>">
	<input type="hidden" name="validationCode" value="<c:out value='${validationCode}'/>">
	JD结算价格 <input name="settlePrice" value="<c:out value='${settlePrice}'/>"><br>
	是否开票 <select name="isInvoice"><option value="0"<c:if test="${isInvoice == 0}"> selected</c:if>>否</option><option value="1"<c:if test="${isInvoice == 1}"> selected</c:if>>是</option></select>
	开票日期 (yyyy-MM-dd) <input name="invoiceDate" value="<c:out value='${invoiceDate}'/>"><br>
	备注 <textarea name="remark"></textarea><br>
	<button type="submit">保存</button>
</form>
</body>
</html>
